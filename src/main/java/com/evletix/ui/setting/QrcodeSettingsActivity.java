/*
 * Fetches the store's QR link once at start, shows the link as text and passes it, with 510, to
 * QRCodeUtil.createQRCode to build the image. If encoding throws WriterException, the text still
 * shows and the image stays unset. Status 1011 signs out to login; any other non-zero status shows
 * the server message.
 */
package com.evletix.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.WriterException;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.QRCodeUtil;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

/**
 * 二维码设置：显示门店二维码及其链接（只读，接口不提供保存）。
 */
public class QrcodeSettingsActivity extends BaseActivity {
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.qrcode_url_txt)
    TextView qrcode_url_txt;
    /**
     * Activity reference used inside the callback, where this would mean the listener.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_qrcode_setting;
    }

    @Override
    protected void initView() {
        branch_qrcode_setting();
    }

    public void branch_qrcode_setting() {
        HttpAdapter.getSerives().branch_qrcode_setting(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel responseModel) {
                        if (responseModel.getStatus() == 0) {
                            LinkedTreeMap data = (LinkedTreeMap) responseModel.getData();
                            // A missing qrcode_url becomes the text "null" through string
                            // concatenation, and that text is what gets shown and encoded.
                            String url = data.get("qrcode_url") + "";
                            // The text is set before encoding, so the link shows even when
                            // encoding fails.
                            qrcode_url_txt.setText(url);
                            try {
                                qrcode_img.setImageBitmap(QRCodeUtil.createQRCode(url, 510));
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        } else if (responseModel.getStatus() == 1011) {
                            ToastUtils.toastShort(responseModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(responseModel.getMsg());
                        }
                    }
                });
    }
}
