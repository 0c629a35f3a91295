// Stand-in for RongCloud IMLib's UserInfo: id, display name, portrait and a free extra string.
// The parcel layout is id, name, portrait (ParcelUtils), extra.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * Only extra has a setter here; RongCloud's UserInfo also has setName and setPortraitUri.
 */
public class UserInfo implements Parcelable {

    private String userId;
    private String name;
    private Uri portraitUri;
    private String extra;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        ParcelUtils.writeToParcel(dest, portraitUri);
        dest.writeString(extra);
    }
}
