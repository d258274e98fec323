// Stand-in for the iFlytek speech SDK's SpeechError, the error SynthesizerListener.onCompleted receives (the library is not served here).
package com.iflytek.cloud;

public class SpeechError {
}
