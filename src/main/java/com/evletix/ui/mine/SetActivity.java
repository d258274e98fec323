/*
 * Settings screen that shows the app version, restores three checkbox switches from a private
 * SharedPreferences file and saves each change back, and handles taps on its setting rows.
 * initView runs onInit, which reads the push client id and the package versionName, attaches the
 * checkbox listeners and sets their saved states. onCheckedChanged maps each checkbox id to a flag
 * for commitEditor. onClick opens sub-screens, confirms logout, resets the cache label, or calls
 * isUpdate. isUpdate asks the server for the latest build and compares it with the stored
 * versionName. The fields cid and versionCode are filled in onInit and read later by logout and
 * isUpdate.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.dialog.ConfirmVersionDialog;
import com.evletix.utils.socket.WsManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity itself, used for dialogs, intents, package lookups and preferences.
     */
    private Context context = this;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.settingUI_middleItem_check02)
    CheckBox pushCheck;
    @BindView(R.id.settingUI_middleItem_check03)
    CheckBox soundChenck;
    @BindView(R.id.settingUI_middleItem_check04)
    CheckBox updateCheck;
    @BindView(R.id.settingUI_middleItem_hc)
    TextView settingUIMiddleItemHc;
    @BindView(R.id.mine_aboutus_click)
    RelativeLayout mineAboutusClick;
    @BindView(R.id.version)
    TextView version;
    private SharedPreferences sharedPreferences;
    /**
     * Holds the versionName string, not a numeric code; isUpdate reads it both to compare and to
     * build the up-to-date message.
     */
    private String versionCode;
    /**
     * Push client id read once in onInit and passed to MiPushClient.unsetAlias at logout.
     */
    private String cid;

    @Override
    protected void initView() {
        onInit();
    }

    protected void onInit() {
        tvTopTitle.setText("设置");
        cid = PushManager.getInstance().getClientid(this);
         /*版本号*/
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is kept here, not the numeric versionCode; isUpdate later compares it part
        // by part.
        versionCode = info.versionName;
        version.setText("版本：" + info.versionName + "（更新时间：2020-01-07）");
        // Keys used in this file are pushCheck, soundCheck and updateCheck; a key that was never
        // saved reads as true, so every switch starts checked on first run.
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, Context.MODE_PRIVATE);
        // Listeners are attached before the setChecked calls below. Any setChecked that changes a
        // box's state therefore runs commitEditor and saves the same value again; for the sound
        // box this also rewrites is_push.
        pushCheck.setOnCheckedChangeListener(this);
        soundChenck.setOnCheckedChangeListener(this);
        updateCheck.setOnCheckedChangeListener(this);
        pushCheck.setChecked(sharedPreferences.getBoolean("pushCheck", true));
        soundChenck.setChecked(sharedPreferences.getBoolean("soundCheck", true));
        updateCheck.setChecked(sharedPreferences.getBoolean("updateCheck", true));
        /**
         * 有声语音
         */
        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids without a case are ignored.
        switch (buttonView.getId()) {
            case R.id.settingUI_middleItem_check02:
                commitEditor(0, isChecked);
                break;
            case R.id.settingUI_middleItem_check03:
                commitEditor(1, isChecked);
                break;
            case R.id.settingUI_middleItem_check04:
                commitEditor(2, isChecked);
                break;
        }
    }

    /**
     * Flag 0 is push, 1 is sound and 2 is update; any other flag writes nothing but still commits.
     * The sound case also mirrors the choice into the app-wide store as is_push: checked gives
     * "2", unchecked gives "1".
     */
    private void commitEditor(int flag, boolean isChecked) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (flag) {
            case 0:
                editor.putBoolean("pushCheck", isChecked);
                break;
            case 1:
                if (isChecked) {
                    BaseApplication.getInstance().getSpUtil().putString("is_push", "2");
                } else {
                    BaseApplication.getInstance().getSpUtil().putString("is_push", "1");
                }
                editor.putBoolean("soundCheck", isChecked);
                break;
            case 2:
                editor.putBoolean("updateCheck", isChecked);
                break;
        }

        // commit writes synchronously and returns only after the write finishes, unlike apply.
        editor.commit();
    }

    /**
     * One handler serves six views; the click bindings route each of them here by id.
     */
    @OnClick({R.id.mine_aboutus_click, R.id.mine_bbjs_click, R.id.mine_change_password, R.id.quit_btn,R.id.settingUI_middleItem_layout03,R.id.mine_vision_click})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_vision_click:
                isUpdate();
                break;
            case R.id.mine_aboutus_click:
                launch(AboutActivity.class);
                break;
            case R.id.mine_bbjs_click:
                launch(BbjsActivity.class);
                break;
            case R.id.mine_change_password:
                launch(ChangePasswordActivity.class);
                break;
            case R.id.quit_btn:
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定退出吗？", 1);
                confirmDialog.show();
                // Taps outside the dialog do not dismiss it, so the user must choose confirm or
                // cancel.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // Logout order: close the websocket, drop the push alias for the stored
                        // USER_ID, clear the saved user, mark auto-login as "2", then open the
                        // login screen.
                        WsManager.getInstance().disconnect();
                        /* 退出登录时取消推送别名 */
                        MiPushClient.unsetAlias(context, BaseApplication.getInstance().getSpUtil().getString("USER_ID"), cid);
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so
                        // Back cannot return to settings after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.settingUI_middleItem_layout03:
                // This branch only changes the label text to "0M".
                settingUIMiddleItemHc.setText("0M");
                break;
        }
    }
    /**
     * 是否更新版本
     */
    private void isUpdate() {
        // The request is enqueued and the callbacks below run on completion.
        HttpVersionAdapter.getSerives().version().enqueue(new OnResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> tResultModel) {
                // Any non-zero code shows nothing, and neither screen opens.
                if (tResultModel.getCode() == 0) {
                    LogUtils.loge("appVersion="+versionCode);
                    // Versions compare part by part as whole numbers. For example, local "2.9"
                    // against server "2.10" gives 10 > 9 and opens the update screen. Equal values
                    // show the up-to-date dialog.
                    if (CommonUtils.compareVersion(tResultModel.getData().getBuildVersion(), versionCode) > 0) {
                        startActivity(new Intent(context, UpdateDialogActivity.class)
                                .putExtra("content", tResultModel.getData().getBuildUpdateDescription())
                                .putExtra("url", tResultModel.getData().getDownloadURL())
                        );
                    }else{
                        // Reached when compareVersion returns 0 or less, meaning the server build
                        // is equal to or older than the local one.
                        final ConfirmVersionDialog confirmVersionDialog = new ConfirmVersionDialog(context, "当前是最新版本 V "+versionCode , 1);
                        confirmVersionDialog.show();
                        confirmVersionDialog.setCanceledOnTouchOutside(false);
                        // Both buttons just close the dialog.
                        confirmVersionDialog.setClicklistener(new ConfirmVersionDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                confirmVersionDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                confirmVersionDialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                // Failure handling is left to OnResponseListener.
                super.onFailure(message);
            }
        });
    }

    /**
     * 语音
     */

    private SpeechSynthesizer mTts;

    // 参数设置
    private void set_mTts() {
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
        // 设置合成引擎
        mTts.setParameter("engine_type", "engineType");
    }

    /**
     * 语音回调
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Every callback in this listener has an empty body, so synthesis events produce no action
        // here.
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

    /**
     * 返回视图ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_set;
    }

}
