// Stand-in for RongCloud's HQVoiceMessage ("RC:HQVCMsg"): a recorded voice file with its local
// path, remote url and duration in seconds, encoded as JSON.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Here the class extends MessageContent directly, while RongCloud's HQVoiceMessage extends its
 * media-message base class, which holds the remote file url.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {

    private Uri localPath;
    private Uri fileUrl;
    private int duration;
    private String extra;

    private HQVoiceMessage(Uri localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    public HQVoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String local = json.optString("localPath");
            if (!local.isEmpty()) localPath = Uri.parse(local);
            String remote = json.optString("remoteUrl");
            if (!remote.isEmpty()) fileUrl = Uri.parse(remote);
            duration = json.optInt("duration");
            if (json.has("extra")) extra = json.optString("extra");
        } catch (JSONException ignored) {
        }
    }

    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        return new HQVoiceMessage(localPath, duration);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(Uri fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (localPath != null) json.put("localPath", localPath.toString());
            if (fileUrl != null) json.put("remoteUrl", fileUrl.toString());
            json.put("duration", duration);
            if (extra != null) json.put("extra", extra);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath == null ? null : localPath.toString());
        dest.writeString(fileUrl == null ? null : fileUrl.toString());
        dest.writeInt(duration);
        dest.writeString(extra);
    }
}
