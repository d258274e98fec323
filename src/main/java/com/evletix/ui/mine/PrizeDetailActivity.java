/*
 * Shows one reward or punishment record in the add-record layout, made read-only. The record comes
 * from the application object, which the list screen fills in the same click handler that starts
 * this screen. Its fields are copied into six edit boxes, and the bottom button bar is hidden.
 */
package com.evletix.ui.mine;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.model.PrizeModel;

public class PrizeDetailActivity extends BaseActivity {
    @BindView(R.id.ui_add_member_edit01)
    EditText ui_add_member_edit01;
    @BindView(R.id.ui_add_member_edit02)
    EditText ui_add_member_edit02;
    @BindView(R.id.ui_add_member_edit03)
    EditText ui_add_member_edit03;
    @BindView(R.id.ui_add_member_edit04)
    EditText ui_add_member_edit04;
    @BindView(R.id.ui_add_member_edit05)
    EditText ui_add_member_edit05;
    @BindView(R.id.ui_add_member_edit06)
    EditText ui_add_member_edit06;
    @BindView(R.id.shop_bottom)
    LinearLayout shop_bottom;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    private PrizeModel prizeModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_sanction;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("奖罚详情");
        // Precondition: a record must already be stored, because a null model makes the getters
        // below throw.
        prizeModel = BaseApplication.getInstance().getPrizeModel();
        ui_add_member_edit01.setText(prizeModel.getBranch_name());
        ui_add_member_edit02.setText(prizeModel.getUser_name());
        // Category and type arrive as HTML-formatted text, so they are rendered through
        // Html.fromHtml instead of being set raw.
        ui_add_member_edit03.setText(Html.fromHtml(prizeModel.getPrize_sort_str()));
        ui_add_member_edit04.setText(Html.fromHtml(prizeModel.getPrize_type_str()));
        // Prefixing an empty string turns the numeric amount into text for setText.
        ui_add_member_edit05.setText("" + prizeModel.getPrize_money());
        ui_add_member_edit06.setText(prizeModel.getPrize_content());
        shop_bottom.setVisibility(View.GONE);
        // Only the amount and content boxes are made non-focusable here; boxes 01 to 04 keep their
        // layout settings.
        ui_add_member_edit05.setFocusable(false);
        ui_add_member_edit06.setFocusable(false);
    }

}
