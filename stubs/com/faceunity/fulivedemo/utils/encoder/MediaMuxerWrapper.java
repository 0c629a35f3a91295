// Stand-in for the FaceUnity demo module's MP4 muxer (a recorder; not served by the registry).
// It writes nothing to outputPath; it prepares and stops its encoders, which report to their
// listeners.
package com.faceunity.fulivedemo.utils.encoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {

    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    /**
     * Only sets the flag; the muxer this imitates also tells each encoder to start capturing.
     */
    public void startRecording() {
        started = true;
    }

    public void stopRecording() {
        if (!started) {
            return;
        }
        started = false;
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }
}
