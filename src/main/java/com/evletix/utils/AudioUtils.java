/*
 * Text-to-speech wrapper around one iflytek SpeechSynthesizer shared by the whole app. The first
 * getInstance call creates the synthesizer and fixes its voice, speed, pitch, volume, stream,
 * language and accent. Each later speakText call reuses those settings. Playback events go to a
 * listener whose callbacks are all empty.
 */
package com.evletix.utils;

import android.os.Bundle;

import com.evletix.base.BaseApplication;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音播报 through the iflytek synthesizer, set up as in the settings screen.
 */
public class AudioUtils {

    /**
     * Created lazily by getInstance. The synchronized modifier keeps two threads from each
     * building a synthesizer.
     */
    private static AudioUtils audioUtils;
    private SpeechSynthesizer mTts;

    private AudioUtils() {
        // Built with the application object rather than an activity, so the long-lived instance
        // holds no screen.
        mTts = SpeechSynthesizer.createSynthesizer(BaseApplication.getInstance(), null);
        // 设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置语速
        mTts.setParameter("speed", "20");
        // 设置音调
        mTts.setParameter("pitch", "50");
        // 设置音量
        mTts.setParameter("volume", "100");
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("language", "zh_cn");
        mTts.setParameter("accent", "mandarin");
    }

    public static synchronized AudioUtils getInstance() {
        if (audioUtils == null) {
            audioUtils = new AudioUtils();
        }
        return audioUtils;
    }

    public void speakText(String text) {
        // Speaking uses the parameters fixed in the constructor. Progress, completion and errors
        // all reach the empty listener below, so the caller gets no result.
        mTts.startSpeaking(text, mTtsListener);
    }

    /**
     * Every callback is empty, so neither playback progress nor a SpeechError from onCompleted is
     * acted on.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        public void onSpeakBegin() {
        }

        public void onSpeakPaused() {
        }

        public void onSpeakResumed() {
        }

        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
