// Stand-in for the iFlytek speech SDK's InitListener, the type of SpeechSynthesizer.createSynthesizer's second argument (the library is not served here).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
