// Replacement for TarsosDSP (not served by the registry): reads 16-bit mono PCM from an AudioRecord
// in buffers of bufferSize samples (the last overlap samples repeated) and hands each to its processors.
package be.tarsos.dsp;

import android.media.AudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioDispatcher implements Runnable {
    private final AudioRecord audioRecord;
    private final float sampleRate;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> processors = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    public AudioDispatcher(AudioRecord audioRecord, float sampleRate, int bufferSize, int overlap) {
        this.audioRecord = audioRecord;
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    public void addAudioProcessor(AudioProcessor processor) {
        processors.add(processor);
    }

    @Override
    public void run() {
        short[] pcm = new short[bufferSize];
        long start = 0;
        int filled = 0;
        while (!stopped) {
            while (filled < bufferSize && !stopped) {
                int n = audioRecord.read(pcm, filled, bufferSize - filled);
                // A negative read ends the loop and the partly filled buffer is dropped, whereas
                // TarsosDSP by default zero-pads and processes a short last buffer.
                if (n < 0) stopped = true;
                else filled += n;
            }
            if (stopped) break;
            float[] buffer = new float[bufferSize];
            for (int i = 0; i < bufferSize; i++) buffer[i] = pcm[i] / 32768f;
            AudioEvent event = new AudioEvent(buffer, start / sampleRate);
            for (AudioProcessor processor : processors) {
                if (!processor.process(event)) break;
            }
            start += bufferSize - overlap;
            System.arraycopy(pcm, bufferSize - overlap, pcm, 0, overlap);
            filled = overlap;
        }
        audioRecord.release();
        for (AudioProcessor processor : processors) processor.processingFinished();
    }

    public void stop() {
        stopped = true;
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
    }

    public boolean isStopped() {
        return stopped;
    }
}
