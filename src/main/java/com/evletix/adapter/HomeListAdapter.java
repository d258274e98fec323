/*
 * Binds category rows from Gson maps, writing each row's sort_name into two text views of which
 * only one is shown. The row whose position equals HomeFragment.mPosition gets an image
 * background, and every other row gets a light gray fill. Every call inflates a fresh row and also
 * records the bound position in the static mPosition.
 */
package com.evletix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.home.HomeFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<LinkedTreeMap> datas;
    public HomeListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    public ArrayList<LinkedTreeMap> getData(){
        return datas;
    }

    @Override
    public int getCount() {
        if (datas==null){
            datas=new ArrayList<>();
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all instances and overwritten on each getView call; the getView parameter of the
     * same name shadows it, hence the class-qualified assignment.
     */
    public static int mPosition;
    @Override
    public View getView(int mPosition, View convertView, ViewGroup parent) {
        // Recycled views are not reused: each call inflates a new row without attaching it to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
        final TextView tv = (TextView) view.findViewById(R.id.tv);
        final TextView tv02 = (TextView) view.findViewById(R.id.tv02);
        HomeListAdapter.mPosition = mPosition;

        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        // Stops at the first row whose formatted parent_id equals this row's. Since a row matches
        // itself once i reaches mPosition, tv is always hidden and tv02 always shown.
        for (int i = 0; i < datas.size(); i++) {
            if (decimalFormat.format(datas.get(mPosition).get("parent_id")).equals(decimalFormat.format(datas.get(i).get("parent_id")))){
                tv.setVisibility(view.GONE);
                tv02.setVisibility(view.VISIBLE);
                break;
            }
        }
        tv.setText(datas.get(mPosition).get("sort_name")+"");
        tv02.setText(datas.get(mPosition).get("sort_name")+"");

        Log.e("zp","po="+HomeFragment.mPosition);
        // Only the row at HomeFragment.mPosition gets the image background; all others get
        // #f4f4f4.
        if (mPosition == HomeFragment.mPosition){
            view.setBackgroundResource(R.mipmap.tongcheng_all_bg01);
        }else {
            view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }

        return view;
    }
}
