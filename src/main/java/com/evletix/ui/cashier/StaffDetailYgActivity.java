/*
 * Fills a staff detail screen from one map held by BaseApplication, so that map must be stored
 * there before this activity starts. initView copies its values into text views, loads the photo
 * with Glide, wires a dial action on the phone row and picks a star image from user_lv. A hidden
 * top-right button opens StaffDialogAtivity, and a result code of 2 from it closes this screen.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.ui.shopowner.StaffDialogAtivity;
import com.evletix.views.AllRoundImageView;

import java.text.DecimalFormat;

public class StaffDetailYgActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.zw)
    TextView zw;
    @BindView(R.id.xing)
    AllRoundImageView xing;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_tel)
    TextView user_tel;
    private Context context = this;
    private LinkedTreeMap linkedTreeMaps;
    @BindView(R.id.star)
    ImageView star;
    /**
     * Turns the Gson Double in user_lv into plain text, for example 3.0 into "3", so it can be
     * compared with "1" to "5".
     */
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_staff_detail;
    }


    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        // The map is read once here. Each value is joined with "", so a missing key shows as the
        // text "null" instead of throwing.
        linkedTreeMaps = BaseApplication.getInstance().getLinkedTreeMap();
        String url = linkedTreeMaps.get("user_name") + "";
        name.setText(linkedTreeMaps.get("user_name") + "");
        name2.setText(linkedTreeMaps.get("user_name") + "");
        zw.setText(linkedTreeMaps.get("role_name") + "");
        Glide.with(context).load(linkedTreeMaps.get("user_img") + "").into(xing);
        // Shows branch and role joined as "branch/role".
        role.setText(linkedTreeMaps.get("branch_name") + "/" + linkedTreeMaps.get("role_name"));
        phone.setText(linkedTreeMaps.get("user_tel") + "");
        // The user_tel view shows user_phone, while the phone view above shows user_tel, which is
        // also the number the dial action uses.
        user_tel.setText(linkedTreeMaps.get("user_phone") + "");
        city.setText(linkedTreeMaps.get("user_qq") + "");
        address.setText(linkedTreeMaps.get("user_email") + "");

        findViewById(R.id.phonelay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkedTreeMaps.get("user_tel")));
                startActivity(intent);
            }
        });
        // The button is gone from the layout, so its listener below cannot fire while it stays
        // hidden.
        findViewById(R.id.btn_top_right).setVisibility(View.GONE);
        findViewById(R.id.btn_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, StaffDialogAtivity.class), 1);
            }
        });
        // Levels "1" to "5" each pick their own star image, and anything else hides the star.
        // Example: 2.0 formats as "2" and shows star_2, while 4.5 formats as "4.5" and hides it.
        // format throws if user_lv is missing or is not a number.
        if (decimalFormat.format(linkedTreeMaps.get("user_lv")).length() == 0 || decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("")) {
            star.setVisibility(View.GONE);
        } else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("1")) {
            star.setBackgroundResource(R.mipmap.star_1);
        } else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("2")) {
            star.setBackgroundResource(R.mipmap.star_2);
        } else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("3")) {
            star.setBackgroundResource(R.mipmap.star_3);
        } else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("4")) {
            star.setBackgroundResource(R.mipmap.star_4);
        } else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("5")) {
            star.setBackgroundResource(R.mipmap.star_5);
        } else {
            star.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 closes this screen whatever the request code was.
        if (resultCode == 2) {
            finish();
        }
    }
}
