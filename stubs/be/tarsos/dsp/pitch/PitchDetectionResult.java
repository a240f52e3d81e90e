// Replacement for TarsosDSP (not served by the registry): a buffer's pitch in Hz, -1 when it has none.
package be.tarsos.dsp.pitch;

public class PitchDetectionResult {
    private final float pitch;

    public PitchDetectionResult(float pitch) {
        this.pitch = pitch;
    }

    public float getPitch() {
        return pitch;
    }
}
