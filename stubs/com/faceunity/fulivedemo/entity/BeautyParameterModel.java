// Stand-in for the FaceUnity demo module's beauty parameter model (not served by the registry).
// Values are kept per control id (R.id.beauty_box_*); nothing sets them in this build, so every
// value reads 0 and no filter is chosen.
package com.faceunity.fulivedemo.entity;

import com.faceunity.entity.Filter;

import java.util.HashMap;
import java.util.Map;

public class BeautyParameterModel {

    public static Filter sFilter;
    public static Map<String, Float> sFilterLevel = new HashMap<>();

    private static final Map<Integer, Float> values = new HashMap<>();

    public static void init() {
        values.clear();
        sFilter = null;
        sFilterLevel.clear();
    }

    public static float getValue(int checkId) {
        Float value = values.get(checkId);
        return value == null ? 0f : value;
    }
}
