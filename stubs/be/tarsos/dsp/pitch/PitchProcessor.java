// Replacement for TarsosDSP (not served by the registry): YIN pitch estimation of each buffer. FFT_YIN
// computes YIN's difference function directly; the first dip of its cumulative mean normalised form
// below 0.2, refined by a parabola, gives the period; no dip gives -1.
package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

public class PitchProcessor implements AudioProcessor {
    public enum PitchEstimationAlgorithm {
        FFT_YIN
    }

    private static final double THRESHOLD = 0.2;
    private final float sampleRate;
    private final PitchDetectionHandler handler;

    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize, PitchDetectionHandler handler) {
        this.sampleRate = sampleRate;
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        handler.handlePitch(new PitchDetectionResult(pitch(audioEvent.getFloatBuffer())), audioEvent);
        return true;
    }

    @Override
    public void processingFinished() {
    }

    private float pitch(float[] x) {
        int half = x.length / 2;
        double[] d = new double[half];
        d[0] = 1;
        double sum = 0;
        for (int tau = 1; tau < half; tau++) {
            double s = 0;
            for (int j = 0; j < half; j++) {
                double diff = x[j] - x[j + tau];
                s += diff * diff;
            }
            sum += s;
            d[tau] = sum == 0 ? 1 : s * tau / sum;
        }
        for (int tau = 1; tau < half - 1; tau++) {
            if (d[tau] < THRESHOLD) {
                while (tau + 2 < half && d[tau + 1] < d[tau]) tau++;
                double a = d[tau - 1], b = d[tau], c = d[tau + 1];
                double bend = a - 2 * b + c;
                double period = bend == 0 ? tau : tau + (a - c) / (2 * bend);
                return (float) (sampleRate / period);
            }
        }
        return -1;
    }
}
