/*
 * Wraps its first XML child between a head and a foot that it inserts at zero height, and takes
 * over touch in dispatchTouchEvent. Once a vertical drag passes the touch slop while the content
 * is at its top or bottom edge, it cancels the gesture for the content and grows the head or foot
 * by half the drag. Releasing past the trigger height holds that view open and calls onRefresh or
 * onLoadMore. refreshFinish or loadMoreFinish must then be called to collapse it and allow new
 * pulls.
 */
package com.evletix.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.R;

/**
 * 下拉刷新、上拉加载的布局。XML 中的第一个子 View 是内容（PullListView、ListView、ScrollView、
 * PullScrollView、GridView...），头部和底部由本布局自己添加。
 */
public class PullToRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener onRefreshListener;
    private View content;
    private View headView;
    private View footView;
    private TextView headText;
    private TextView footText;
    /**
     * Height the head or foot must be pulled to before release starts a refresh or a load.
     */
    private int triggerHeight;
    /**
     * Minimum drag in pixels, the system's scaled touch slop, before a pull begins, so small
     * jitters still reach the content as taps or scrolls.
     */
    private int touchSlop;
    private float downY;
    /**
     * Which pull the current gesture started, if any; reset at each ACTION_DOWN and when a pull
     * ends.
     */
    private int pulling = PULL_NONE;
    /**
     * While refreshing or loading is true, no new pull can start; only the finish methods clear
     * them.
     */
    private boolean refreshing;
    private boolean loading;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 50 dp in pixels, for example 150 at density 3.
        triggerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = inflater.inflate(R.layout.pull_to_refresh_layout_head, this, false);
        footView = inflater.inflate(R.layout.pull_to_refresh_layout_foot, this, false);
        headText = (TextView) headView.findViewById(R.id.pull_to_refresh_head_text);
        footText = (TextView) footView.findViewById(R.id.pull_to_refresh_foot_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the head is inserted at index 0, so index 0 is still the XML content here.
        content = getChildAt(0);
        if (content != null) {
            // The content takes the room left between head and foot.
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            content.setLayoutParams(params);
        }
        // Head and foot start collapsed; pulling changes only their layout heights.
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新结束，收起头部
     */
    public void refreshFinish(boolean succeed) {
        refreshing = false;
        setHeight(headView, 0);
    }

    /**
     * 加载结束，收起底部
     */
    public void loadMoreFinish(boolean succeed) {
        loading = false;
        setHeight(footView, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from the down point, positive when dragging down.
                float dy = ev.getY() - downY;
                // A pull can begin only once per gesture and never while a refresh or load is in
                // progress.
                if (pulling == PULL_NONE && content != null && !refreshing && !loading) {
                    if (dy > touchSlop && canPullDown()) {
                        pulling = PULL_DOWN;
                        headText.setText("下拉刷新");
                    } else if (dy < -touchSlop && canPullUp()) {
                        pulling = PULL_UP;
                        footText.setText("上拉加载更多");
                    }
                    if (pulling != PULL_NONE) {
                        // The content stops handling this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling == PULL_DOWN) {
                    // Half the drag becomes the head height, so a 200-pixel drag shows 100 pixels,
                    // and dragging back above the start clamps at 0. Returning true keeps the
                    // content from seeing the move.
                    setHeight(headView, (int) Math.max(0, dy / 2));
                    return true;
                }
                if (pulling == PULL_UP) {
                    // Same for the foot, with dy negated because the drag goes up.
                    setHeight(footView, (int) Math.max(0, -dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel closes the head or foot without triggering, even when it was pulled
                // past the trigger height.
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pulling == PULL_DOWN) {
                    pulling = PULL_NONE;
                    // With a 150-pixel trigger, a 320-pixel drag (160 pixels high) starts a
                    // refresh, and the head stays at 150 until refreshFinish.
                    if (release && headView.getLayoutParams().height >= triggerHeight) {
                        refreshing = true;
                        setHeight(headView, triggerHeight);
                        headText.setText("正在刷新...");
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        setHeight(headView, 0);
                    }
                    return true;
                }
                if (pulling == PULL_UP) {
                    pulling = PULL_NONE;
                    if (release && footView.getLayoutParams().height >= triggerHeight) {
                        loading = true;
                        setHeight(footView, triggerHeight);
                        footText.setText("正在加载...");
                        if (onRefreshListener != null) {
                            onRefreshListener.onLoadMore(this);
                        }
                    } else {
                        setHeight(footView, 0);
                    }
                    return true;
                }
                break;
        }
        // Events outside a pull, including every ACTION_DOWN, reach the content normally.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPullDown() {
        if (content instanceof PullListView) {
            return ((PullListView) content).canPullDown();
        }
        if (content instanceof PullScrollView) {
            return ((PullScrollView) content).canPullDown();
        }
        // Other views count as at the top when canScrollVertically says they cannot scroll further
        // up.
        return !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (content instanceof PullListView) {
            return ((PullListView) content).canPullUp();
        }
        if (content instanceof PullScrollView) {
            return ((PullScrollView) content).canPullUp();
        }
        return !content.canScrollVertically(1);
    }

    private void setHeight(View view, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
