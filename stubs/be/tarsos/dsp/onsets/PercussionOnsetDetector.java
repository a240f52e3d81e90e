// Replacement for TarsosDSP (not served by the registry): percussive onsets from the spectral flux of
// each frame of FRAME samples, or of bufferSize if that is smaller (a longer buffer is cut into such
// frames), so a short clap is not spread over a long buffer. A bin rises when its
// level grew by more than threshold dB over the last frame, both
// levels taken above a floor of -(sensitivity + 10) dBFS; an onset is a frame where at least
// (100 - sensitivity) % of the bins rise, so a higher sensitivity (0..100) fires on weaker claps.
package be.tarsos.dsp.onsets;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

public class PercussionOnsetDetector implements AudioProcessor {
    public interface PercussionOnsetListener extends OnsetHandler {
    }

    private static final int FRAME = 1024;
    private final float sampleRate;
    private final int bufferSize;
    private final OnsetHandler handler;
    private final double sensitivity;
    private final double threshold;
    private final double floor;
    private double[] previous;
    private boolean wasOnset;

    public PercussionOnsetDetector(float sampleRate, int bufferSize, OnsetHandler handler, double sensitivity, double threshold) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.handler = handler;
        this.sensitivity = sensitivity;
        this.threshold = threshold;
        this.floor = Math.pow(10, -(sensitivity + 10) / 20);
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        float[] buffer = audioEvent.getFloatBuffer();
        int size = Math.min(Math.min(bufferSize, FRAME), buffer.length);
        for (int start = 0; start + size <= buffer.length; start += size) {
            double[] levels = levels(buffer, start, size);
            if (previous != null && previous.length == levels.length) {
                int rising = 0;
                double flux = 0;
                for (int k = 1; k < levels.length; k++) {
                    double rise = 20 * Math.log10((levels[k] + floor) / (previous[k] + floor));
                    if (rise > 0) flux += rise;
                    if (rise > threshold) rising++;
                }
                boolean onset = rising * 100.0 >= (100 - sensitivity) * (levels.length - 1);
                if (onset && !wasOnset) handler.handleOnset(audioEvent.getTimeStamp() + start / sampleRate, flux / (levels.length - 1));
                wasOnset = onset;
            }
            previous = levels;
        }
        return true;
    }

    @Override
    public void processingFinished() {
    }

    private static double[] levels(float[] samples, int offset, int length) {
        int n = Integer.highestOneBit(Math.max(length - 1, 1)) << 1;
        double[] re = new double[n];
        double[] im = new double[n];
        int taper = length / 8;
        double energy = 0;
        for (int i = 0; i < length; i++) {
            int edge = Math.min(i, length - 1 - i);
            double w = edge >= taper ? 1 : 0.5 - 0.5 * Math.cos(Math.PI * edge / taper);
            re[i] = samples[offset + i] * w;
            energy += w * w;
        }
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                    int a = start + k, b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
        double[] levels = new double[n / 2];
        double scale = Math.sqrt(energy);
        for (int k = 0; k < n / 2; k++) levels[k] = Math.hypot(re[k], im[k]) / scale;
        return levels;
    }
}
