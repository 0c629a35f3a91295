// Stand-in for the FaceUnity demo module's preference helper (not served by the registry).
package com.faceunity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("faceunity", Context.MODE_PRIVATE);
    }
}
