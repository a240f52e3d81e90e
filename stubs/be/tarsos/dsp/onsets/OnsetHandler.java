// Replacement for TarsosDSP (not served by the registry): told the time (s) and salience of each onset.
package be.tarsos.dsp.onsets;

public interface OnsetHandler {
    void handleOnset(double time, double salience);
}
