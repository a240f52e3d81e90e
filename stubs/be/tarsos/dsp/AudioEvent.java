// Replacement for TarsosDSP (not served by the registry): one buffer of samples in [-1, 1] and its start time.
package be.tarsos.dsp;

public class AudioEvent {
    private final float[] floatBuffer;
    private final double timeStamp;

    public AudioEvent(float[] floatBuffer, double timeStamp) {
        this.floatBuffer = floatBuffer;
        this.timeStamp = timeStamp;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    public double getTimeStamp() {
        return timeStamp;
    }
}
