/*
 * Defines a counted chat tip message made of two profile pictures, a content text and a background
 * address. encode writes the four strings to a UTF-8 JSON message body, and the byte[] constructor
 * reads them back by key. writeToParcel and the Parcel constructor, reached through CREATOR, copy
 * them across Android parcels in one fixed order. Missing keys leave fields null, and a
 * JSONException in encode yields null rather than partial bytes.
 */
package com.rendalia.tianmi.main.letter.template;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type in the Rong IM library; this class uses ISCOUNTED where
 * the two reminder messages use ISPERSISTED.
 */
@MessageTag(value = "app:cardTips", flag = MessageTag.ISCOUNTED)
public class SHTipMessage extends MessageContent {

    private String profilePicture;
    private String otherProfilePicture;
    private String contentText;
    private String backgroundUrl;

    /**
     * Leaves all four strings null; encode then produces an empty JSON object, since put drops
     * null values.
     */
    public SHTipMessage() {
    }

    public SHTipMessage(String profilePicture, String otherProfilePicture, String contentText, String backgroundUrl) {
        this.profilePicture = profilePicture;
        this.otherProfilePicture = otherProfilePicture;
        this.contentText = contentText;
        this.backgroundUrl = backgroundUrl;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setOtherProfilePicture(String otherProfilePicture) {
        this.otherProfilePicture = otherProfilePicture;
    }

    public String getOtherProfilePicture() {
        return otherProfilePicture;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public static final Parcelable.Creator<SHTipMessage> CREATOR = new Parcelable.Creator<SHTipMessage>() {
        @Override
        public SHTipMessage createFromParcel(Parcel in) {
            return new SHTipMessage(in);
        }

        @Override
        public SHTipMessage[] newArray(int size) {
            return new SHTipMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads, so a new field must go in at the
        // same position in both.
        dest.writeString(profilePicture);
        dest.writeString(otherProfilePicture);
        dest.writeString(contentText);
        dest.writeString(backgroundUrl);
    }

    public SHTipMessage(Parcel in) {
        profilePicture = in.readString();
        otherProfilePicture = in.readString();
        contentText = in.readString();
        backgroundUrl = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null string removes its key rather than storing JSON null, so the decoder leaves
            // that field null as well.
            jsonObject.put("profilePicture",getProfilePicture());
            jsonObject.put("otherProfilePicture",getOtherProfilePicture());
            jsonObject.put("contentText",getContentText());
            jsonObject.put("backgroundUrl",getBackgroundUrl());
            // Because the return sits inside the try, a JSONException skips it and the method
            // returns null, not a partial object.
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public SHTipMessage(byte[] data) {
        // Null input throws NullPointerException before the try; unparseable text is caught and
        // leaves all four fields null.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("profilePicture")) {
                // Each key is optional, so a payload with only contentText yields a message whose
                // other three fields stay null.
                this.setProfilePicture(jsonObject.optString("profilePicture"));
            }
            if (jsonObject.has("otherProfilePicture")) {
                this.setOtherProfilePicture(jsonObject.optString("otherProfilePicture"));
            }
            if (jsonObject.has("contentText")) {
                this.setContentText(jsonObject.optString("contentText"));
            }
            if (jsonObject.has("backgroundUrl")) {
                this.setBackgroundUrl(jsonObject.optString("backgroundUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "SHTipMessage{" +
                "profilePicture=" + profilePicture +
                ", otherProfilePicture='" + otherProfilePicture + '\'' +
                ", contentText='" + contentText + '\'' +
                ", backgroundUrl=" + backgroundUrl +
                '}';
    }
}
