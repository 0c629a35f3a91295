// Stand-in for the FaceUnity demo module's constants (not served by the registry).
package com.faceunity.utils;

public class Constant {
    public static final int NANO_IN_ONE_MILLI_SECOND = 1_000_000;
}
