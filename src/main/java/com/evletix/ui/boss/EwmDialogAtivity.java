/*
 * Shows a full-width, centered, dialog-style screen holding a QR code and a barcode for a branch.
 * onCreate reads the p_key and branch_cloud_id extras, binds the two image views and calls
 * branchgencode. branchgencode asks the server for a code using p_key and the stored token. On
 * status 0 both images encode the same text: the returned code, a slash and branch_cloud_id.
 * Status 1011 sends the user to login, and other statuses show the server message.
 */
package com.evletix.ui.boss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.WriterException;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.QRCodeUtil;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

public class EwmDialogAtivity extends Activity {
    /**
     * p_key is sent in the server request, while branch_cloud_id is only appended to the encoded
     * text.
     */
    private String p_key;
    private String branch_cloud_id;
    private ImageView ewmImg;
    private ImageView txmImg;
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_ewm_dialog);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touching outside the window closes the screen.
        setFinishOnTouchOutside(true);
        p_key = getIntent().getStringExtra("p_key");
        branch_cloud_id = getIntent().getStringExtra("branch_cloud_id");
        ewmImg = (ImageView) findViewById(R.id.ewmImg);
        txmImg = (ImageView) findViewById(R.id.txmImg);
        // Runs after the extras and image views are set, since the reply callback reads all of
        // them.
        branchgencode();
    }

    /**
     * 二维码条形码
     */
    public void branchgencode() {
        HttpAdapter.getSerives().branchgencode(p_key, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap= (LinkedTreeMap) model.getData();
                    Bitmap mBitmap = null;
                    try {
                        // With code "A1" and branch_cloud_id "7", the encoded text is "A1/7"; a
                        // missing extra puts the text "null" in its place. The QR image is
                        // requested at size 510.
                        mBitmap = QRCodeUtil.createQRCode( linkedTreeMap.get("code")+"/"+branch_cloud_id,  510);
                    } catch (WriterException e) {
                        // On a WriterException the bitmap stays null and that null is set on the
                        // QR view, while the barcode below is still drawn.
                        e.printStackTrace();
                    }
                    ewmImg.setImageBitmap(mBitmap);
                    // Encodes the same text as the QR code, as a 100 by 30 barcode.
                    txmImg.setImageBitmap(QRCodeUtil.creatBarcode(getApplicationContext(), linkedTreeMap.get("code")+"/"+branch_cloud_id, 100, 30, false));
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


}
