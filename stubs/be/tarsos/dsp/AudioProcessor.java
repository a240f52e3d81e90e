// Replacement for TarsosDSP (not served by the registry): a step that AudioDispatcher feeds with each buffer.
package be.tarsos.dsp;

public interface AudioProcessor {
    boolean process(AudioEvent audioEvent);

    void processingFinished();
}
