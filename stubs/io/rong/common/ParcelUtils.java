// Stand-in for RongCloud's io.rong.common.ParcelUtils: writes and reads a nullable Parcelable
// as a presence flag followed by the parcelable itself.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the Parcelable overloads; RongCloud's class also handles String, Integer, Long and lists.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, Parcelable model) {
        if (model == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeParcelable(model, 0);
        }
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() == 1) {
            return in.readParcelable(cls.getClassLoader());
        }
        return null;
    }
}
