/*
 * Shows a list of schedule entries, each a LinkedTreeMap of parsed JSON, as a single group of a
 * GroupRecyclerAdapter. onBindViewHolder fills each row from map keys and turns codes into display
 * text through bcStr and bzStr. Tapping a row opens PaiBanDetailActivity with the entry's id.
 */
package com.evletix.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.boss.PaiBanDetailActivity;
import com.evletix.utils.group.GroupRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ArticleAdapter extends GroupRecyclerAdapter<String, LinkedTreeMap> {

    private RequestManager mLoader;
    private Context context;
    private List<LinkedTreeMap> linkedTreeMaps;

    /**
     * The same label string is used as the map key and as the only entry of the label list, so the
     * two must match.
     */
    public ArticleAdapter(Context context, List<LinkedTreeMap> linkedTreeMaps) {
        super(context);
        this.context =context;
        this.linkedTreeMaps = linkedTreeMaps;
        LinkedHashMap<String, List<LinkedTreeMap>> dates = new LinkedHashMap<String, List<LinkedTreeMap>>();
        List<String> lable = new ArrayList<String>();
        dates.put("排班列表", linkedTreeMaps);
        lable.add("排班列表");
        resetGroups(dates, lable);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_article, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final LinkedTreeMap item, int position) {
        ArticleViewHolder vHolder = (ArticleViewHolder) holder;
        // Gson parses JSON numbers into Double, so a raw value would print as 1.0; this pattern
        // drops the trailing zero, giving "1" for 1.0. DecimalFormat needs a Number, so a missing
        // shifts_id or id throws IllegalArgumentException.
        final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        vHolder.start.setText("" + item.get("task_beg"));
        vHolder.end.setText("" + item.get("task_end"));
        vHolder.name.setText("" + item.get("user_name"));
        vHolder.zw.setText("" + item.get("role_name"));
        vHolder.bc.setText(bcStr(decimalFormat.format(item.get("shifts_id"))));
        // task_remark is checked for null first because bzStr calls equals on its argument.
        vHolder.bz.setText(bzStr(item.get("task_remark") == null ? "" : "" + item.get("task_remark")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PaiBanDetailActivity.class)
                        .putExtra("id", decimalFormat.format(item.get("id"))));
            }
        });
    }

    /**
     * Maps the formatted shift code "1" to 早班, "2" to 中班 and "3" to 晚班; anything else, such as "4"
     * or "1.5", becomes 未知.
     */
    private String bcStr(String str) {
        String F = "未知";
        if (str.equals("1")) {
            F = "早班";
        } else if (str.equals("2")) {
            F = "中班";
        } else if (str.equals("3")) {
            F = "晚班";
        }
        return F;

    }

    private String bzStr(String str) {
        // An empty remark becomes 无备注; any other text, even blank spaces, passes through
        // unchanged.
        String F = str;
        if (str.equals("")) {
            F = "无备注";
        }
        return F;

    }


    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView start,end,name,zw, bc,bz;

        private ArticleViewHolder(View itemView) {
            super(itemView);
            start = (TextView) itemView.findViewById(R.id.start);
            end = (TextView) itemView.findViewById(R.id.end);
            name = (TextView) itemView.findViewById(R.id.name);
            zw = (TextView) itemView.findViewById(R.id.zw);
            bc = (TextView)itemView.findViewById(R.id.bc);
            bz = (TextView) itemView.findViewById(R.id.bz);
        }
    }
}
