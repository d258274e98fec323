/*
 * Keeps a search history in the same way as HomeSearchActivity, but in a single column. It reads
 * and writes the same "search_history" key, so both screens share one history. At most ten saved
 * entries are shown, followed by a clear cell that empties the preference and the list. The search
 * button records text not yet listed at the front of the preference string and the list, and
 * starts no other screen.
 */
package com.evletix.ui.act;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.adapter.LGRecycleViewAdapter;
import com.evletix.adapter.LGViewHolder;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_recycleView)
    RecyclerView searchRecycleView;
    /**
     * Backs the adapter. New searches go in at index 0 and the clear cell stays last.
     */
    private List<String> stringList;
    /**
     * search_hostory mirrors the preference string, newest entry first.
     */
    private String searchText,search_hostory;
    private MyAdapter myAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_search_activity;
    }

    @Override
    protected void initView() {
        stringList=new ArrayList<>();
        search_hostory=BaseApplication.getInstance().getSpUtil().getString("search_history");
        LogUtils.logi(searchText+"----search_hostory==="+search_hostory);
        if (search_hostory!=null&&!search_hostory.isEmpty()){
            String[] strArray=search_hostory.split(",");
            // Caps the display at ten entries. Longer stored strings are not trimmed here.
            for (int i=0;i<(strArray.length>10?10:strArray.length);i++){
                stringList.add(strArray[i]);
            }
        }
        stringList.add("清空记录");
        // A span count of 1 gives a one-column list.
        setGridLayout(searchRecycleView,this, 1);
        myAdapter=new MyAdapter(stringList);
        searchRecycleView.setAdapter(myAdapter);
    }

    public  class  MyAdapter extends LGRecycleViewAdapter<String>{

        public MyAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public void convert(LGViewHolder holder, final String s, int position) {
            ((TextView)holder.getView(R.id.text_view)).setText(s);
            holder.getView(R.id.type_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (s.equals("清空记录")){
                        BaseApplication.getInstance().getSpUtil().putString("search_history","");
                        // The local copy is reset along with the preference, so the next search
                        // does not prepend to the old history.
                        search_hostory="";
                        stringList.clear();
                        stringList.add("清空记录");
                        myAdapter.refreshDate(stringList);
                        myAdapter.notifyDataSetChanged();
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("searchtext",s);
                    }
                }
            });

        }

        @Override
        public int getLayoutId(int itemViewType) {
            return R.layout.item_search_list;
        }
    }

    @OnClick(R.id.search_btn_ll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn_ll:
                // Empty input becomes "" and is still recorded if it is not listed.
                searchText=""+etSearch.getText();
                if (!stringList.contains(searchText)) {
                    // Example: history "b" and search "a" give ",b" and then "a,b". An empty
                    // history yields just "a".
                    search_hostory = search_hostory.isEmpty() ? search_hostory : "," + search_hostory;
                    search_hostory = searchText + search_hostory;
                    BaseApplication.getInstance().getSpUtil().putString("search_history", search_hostory);
                    // The list can grow past ten during one visit. The cap applies only on load.
                    stringList.add(0, searchText);
                    myAdapter.refreshDate(stringList);
                    myAdapter.notifyDataSetChanged();
                }
                LogUtils.logi(searchText+"----stringList==="+stringList.size());
                break;
        }
    }

    public void setGridLayout(RecyclerView mRecycleView, Context context, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
    }
}
