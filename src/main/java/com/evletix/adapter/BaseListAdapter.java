/*
 * Extends `ArrayAdapter` but keeps its own list reference and a `hasNoData` flag that overrides
 * the row count, item lookup and view type. A null or empty list yields exactly one row of type 0
 * for a subclass to draw as a placeholder. Otherwise there is one row of type 1 per element.
 * `updateListView` swaps the list, while `loadMoreListView` appends to it, and both recompute the
 * flag and then notify the list.
 */
package com.evletix.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends ArrayAdapter<T> {
    protected Context mContext;
    protected List<T> mDataList;
    protected Handler mHandler;
    /**
     * Public and read by subclasses in `getView`; it must stay consistent with `mDataList`, which
     * only the constructors and the two update methods keep in step.
     */
    public boolean hasNoData;
    protected String branch_id;

    public BaseListAdapter(Context context, List<T> dataList) {
        // Passing resource id 0 means no default row layout, so subclasses must supply `getView`.
        super(context, 0, dataList);
        mContext = context;
        mDataList = dataList;

        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        }
    }

    //用于传一个其它数据过来
    public BaseListAdapter(Context context, List<T> dataList, String name) {
        super(context, 0, dataList);
        mContext = context;
        mDataList = dataList;
        branch_id = name;

        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        }
    }

    public BaseListAdapter(Context context, List<T> dataList, Handler h) {
        super(context, 0, dataList);
        mContext = context;
        mDataList = dataList;
        mHandler = h;

        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        }
    }

    public void updateListView(List<T> dataList) {
        // Stores the caller's list itself, so later changes to that list show up on the next
        // redraw.
        this.mDataList = dataList;

        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        } else {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    public void loadMoreListView(List<T> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        // `dataList` must not be null. The new items are added into whatever list is held, which
        // may be one the caller still owns.
        mDataList.addAll(dataList);

        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        } else {
            hasNoData = false;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int cnt = 0;
        if (hasNoData) {
            cnt = 1;
        } else {
            cnt = mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
        }

        return cnt;
    }

    @Override
    public T getItem(int position) {
        // The placeholder row has no item, so callers get null at position 0.
        return hasNoData ? null : mDataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return hasNoData ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle placeholder rows and record rows separately.
        return 2;
    }
}
