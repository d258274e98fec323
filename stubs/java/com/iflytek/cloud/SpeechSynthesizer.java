// Stand-in for the iFlytek speech SDK's SpeechSynthesizer: keeps the parameters it is given and speaks nothing (no speech service here; startSpeaking returns a failure code and calls no listener).
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Speaks nothing and calls no listener method; returns a non-zero (failure) code. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return -1;
    }
}
