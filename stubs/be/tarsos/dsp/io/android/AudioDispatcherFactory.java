// Replacement for TarsosDSP's Android factory (not served by the registry): a dispatcher on the
// default microphone, recording 16-bit mono PCM at the given rate.
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;

public class AudioDispatcherFactory {
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (audioBufferSize * 2 < minBytes) {
            throw new IllegalArgumentException("Buffer size too small, at least " + (minBytes / 2) + " samples are needed");
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize * 2);
        audioRecord.startRecording();
        return new AudioDispatcher(audioRecord, sampleRate, audioBufferSize, bufferOverlap);
    }
}
