/*
 * Shows one staff member's profile. The data comes from the LinkedTreeMap held by BaseApplication,
 * not from the intent, so the caller must store the selected member there first. initView fills
 * the text views, loads the avatar with Glide and maps the numeric user_lv to one of five star
 * images. It makes the phone row open the dialer and opens StaffDialogAtivity for a result. When
 * that dialog returns result code 2, this screen closes as well.
 */
package com.evletix.ui.shopowner;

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
import com.evletix.views.AllRoundImageView;

import java.text.DecimalFormat;

public class StaffDetailActivity extends BaseActivity{

    private Context context=this;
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
    @BindView(R.id.star)
    ImageView star;

    private DecimalFormat decimalFormat;
    private LinkedTreeMap linkedTreeMaps;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_staff_detail;
    }

    @Override
    protected void initView() {
        // No grouping and up to 11 fraction digits. A level parsed as the double 3.0 formats as
        // "3", so the comparisons against "1" to "5" below can match.
        decimalFormat=new DecimalFormat("###################.###########");
        linkedTreeMaps=BaseApplication.getInstance().getLinkedTreeMap();
        String username=linkedTreeMaps.get("user_name")+"";
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        name.setText(linkedTreeMaps.get("user_name")+"");
        name2.setText(linkedTreeMaps.get("user_name")+"");
        zw.setText(linkedTreeMaps.get("role_name")+"");
        Glide.with(context).load(linkedTreeMaps.get("user_img")+"").into(xing);
        // Shows the branch and the role together, for example "Main/Manager".
        role.setText(linkedTreeMaps.get("branch_name")+"/"+linkedTreeMaps.get("role_name"));
        phone.setText(linkedTreeMaps.get("user_tel")+"");
        // The phone view shows user_tel and the user_tel view shows user_phone. The dialer below
        // uses user_tel, the same value as the phone view.
        user_tel.setText(linkedTreeMaps.get("user_phone")+"");
        city.setText(linkedTreeMaps.get("user_qq")+"");
        address.setText(linkedTreeMaps.get("user_email")+"");
        findViewById(R.id.phonelay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+linkedTreeMaps.get("user_tel")));
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1. onActivityResult checks only the result code.
                startActivityForResult(new Intent(context,StaffDialogAtivity.class),1);
            }
        });

        // user_lv must be a Number, because DecimalFormat.format rejects other objects with
        // IllegalArgumentException.
        if(decimalFormat.format(linkedTreeMaps.get("user_lv")).length()==0||decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("")){
            star.setVisibility(View.GONE);
        }else {

            if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("1")){
                star.setBackgroundResource(R.mipmap.star_1);
            }else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("2")){
                star.setBackgroundResource(R.mipmap.star_2);
            }else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("3")){
                star.setBackgroundResource(R.mipmap.star_3);
            }else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("4")){
                star.setBackgroundResource(R.mipmap.star_4);
            }else if (decimalFormat.format(linkedTreeMaps.get("user_lv")).equals("5")){
                star.setBackgroundResource(R.mipmap.star_5);
            }else {
                star.setVisibility(View.GONE);
            }
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // StaffDialogAtivity sets result 2 after a successful resignation, or passes it on from
        // the edit and transfer screens.
        if (resultCode==2){
            finish();
        }
    }
}
