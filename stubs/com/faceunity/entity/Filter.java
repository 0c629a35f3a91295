// Stand-in for the FaceUnity filter entity (a renderer's model; not served by the registry).
package com.faceunity.entity;

public class Filter {
    private final String name;

    public Filter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
