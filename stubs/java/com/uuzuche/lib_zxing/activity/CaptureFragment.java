// Stand-in for lib_zxing's CaptureFragment: no camera here, so the "scan" is the text of the host activity's starting-intent extra "scan_text", handed to the callback once when the fragment resumes; without it nothing is scanned.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean scanned;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanned || analyzeCallback == null || getActivity() == null) {
            return;
        }
        String text = getActivity().getIntent().getStringExtra("scan_text");
        if (text != null) {
            scanned = true;
            analyzeCallback.onAnalyzeSuccess(null, text);
        }
    }
}
