// Stand-in for the SVGA player's decoded animation (a renderer; not served by the registry): it
// holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
