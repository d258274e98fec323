/*
 * A RecyclerView holder that caches child view lookups by id in a SparseArray, so repeated getView
 * calls on one item avoid walking the view tree again.
 */
package com.evletix.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LGViewHolder extends RecyclerView.ViewHolder{

        private SparseArray<View> mViews;
        private View mConvertView;

        public LGViewHolder(View itemView) {
            super(itemView);
            mConvertView=itemView;
            mViews=new SparseArray<View>();
        }

        /**
         * Inflates with the parent so layout attributes resolve, without attaching the view, then
         * replaces its layout params with match-parent width and wrap-content height.
         */
        protected static LGViewHolder getViewHolder(ViewGroup parent,int itemLayoutId){
            View itemView=LayoutInflater.from(parent.getContext()).inflate(itemLayoutId,parent,false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            LGViewHolder holder=new LGViewHolder(itemView);

            return holder;
        }
        /**
         * The first call for an id searches the item view and caches the result. An id that is not
         * found is cached as null, which fails the null check and is searched again on the next
         * call.
         */
        public View getView(int viewId){
            View view=mViews.get(viewId);
            if(view==null){
                view=mConvertView.findViewById(viewId);
                mViews.put(viewId,view);
            }
            return view;
        }
}
