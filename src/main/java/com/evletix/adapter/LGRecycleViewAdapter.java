package com.evletix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: a subclass names the item layout and fills each item through
 * an LGViewHolder.
 */
public abstract class LGRecycleViewAdapter<T> extends RecyclerView.Adapter<LGViewHolder> {

    protected List<T> dataList;

    public LGRecycleViewAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Replaces the list; the caller redraws with notifyDataSetChanged.
     */
    public void refreshDate(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(LGViewHolder holder, T t, int position);

    @Override
    public LGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LGViewHolder.getViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(LGViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
