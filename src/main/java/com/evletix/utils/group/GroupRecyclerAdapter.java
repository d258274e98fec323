/*
 * Flattens an ordered map of groups into one row list in which each title is followed by its
 * children, with a parallel flag list marking the title rows. The adapter inflates title rows
 * itself and binds them to the title's string form. It passes child rows and their positions to
 * the abstract create and bind methods that subclasses supply. resetGroups fills the rows; until
 * it is called the list is empty.
 */
package com.evletix.utils.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * RecyclerView adapter over groups: each group shows a title row, then its children. Subclasses
 * create and bind the child rows.
 *
 * @param <P> group title type
 * @param <C> child type
 */
public abstract class GroupRecyclerAdapter<P, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CHILD = 1;

    protected LayoutInflater mInflater;
    /**
     * One entry per row: a group title (P) or a child (C), in display order.
     */
    private List<Object> mItems = new ArrayList<>();
    /**
     * Kept parallel to mItems: same size, and true exactly at the title rows; getItemViewType
     * reads it by position.
     */
    private List<Boolean> mIsTitle = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows with the given groups, in the order of titles.
     */
    public void resetGroups(LinkedHashMap<P, List<C>> groups, List<P> titles) {
        mItems.clear();
        mIsTitle.clear();
        for (P title : titles) {
            mItems.add(title);
            mIsTitle.add(true);
            // A title missing from groups, or mapped to null, still gets a title row with no
            // children under it; map keys absent from titles are never shown.
            List<C> children = groups.get(title);
            if (children != null) {
                for (C child : children) {
                    mItems.add(child);
                    mIsTitle.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mIsTitle.get(position) ? TYPE_TITLE : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(mInflater.inflate(R.layout.group_recycler_adapter_title, parent, false));
        }
        // Any view type other than TYPE_TITLE goes to the subclass.
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText(String.valueOf(mItems.get(position)));
        } else {
            // The cast to C is unchecked; the row is treated as a child because its holder came
            // from onCreateDefaultViewHolder rather than being a TitleViewHolder.
            onBindViewHolder(holder, (C) mItems.get(position), position);
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, C item, int position);

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        private TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.group_recycler_adapter_title);
        }
    }
}
