// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout, not served):
// a layout that wraps one content view. Pulling the content down past a threshold while it is at
// its top starts a refresh; pulling it up while it is at its end starts a load-more (when
// enabled). A text line above or below the content shows the state until finishRefresh /
// finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Keeps one state (none, refreshing or loading) that decides everything: while it is not none,
 * touches pass through and autoRefresh, startRefresh and startLoadmore do nothing. Starting a
 * state shows its text line, shifts the content by the trigger distance (60dp), then calls the
 * listener. finishRefresh and finishLoadmore clear only their own state, put the content back and
 * hide the line. The intercept step claims a gesture once it passes the touch slop toward an edge
 * the content cannot scroll past. onTouchEvent then moves the content by half the finger's travel
 * and, on release, starts a state or snaps back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private final TextView headerText;
    private final TextView footerText;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = false;
    private int state = NONE;
    private float downY;
    private boolean dragging;
    private float offset;
    private final Runnable finishRefreshAction = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        headerText = stateText(context, Gravity.TOP, "正在刷新...");
        footerText = stateText(context, Gravity.BOTTOM, "正在加载...");
    }

    private TextView stateText(Context context, int gravity, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, triggerDistance / 4, 0, triggerDistance / 4);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** The wrapped content: the one child that is not a state line. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerText && child != footerText) {
                return child;
            }
        }
        return null;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.onLoadmoreListener = listener;
        this.enableLoadmore = true;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != NONE) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        if (state != NONE) {
            return;
        }
        state = REFRESHING;
        showOffset(headerText, true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (state != NONE) {
            return;
        }
        state = LOADING;
        showOffset(footerText, true);
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshAction);
        if (state == REFRESHING) {
            state = NONE;
            showOffset(headerText, false);
        }
        return this;
    }

    /** Ends the refresh after the given number of milliseconds. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshAction);
        postDelayed(finishRefreshAction, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = NONE;
            showOffset(footerText, false);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private void showOffset(TextView line, boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
        View content = content();
        if (content != null) {
            content.setTranslationY(show ? (line == headerText ? triggerDistance : -triggerDistance) : 0);
        }
        offset = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) * DRAG_RATE;
                if (offset < 0 && !enableLoadmore) {
                    offset = 0;
                }
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= triggerDistance) {
                    startRefresh();
                } else if (offset <= -triggerDistance && enableLoadmore) {
                    startLoadmore();
                } else {
                    content.setTranslationY(0);
                    offset = 0;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.setTranslationY(0);
                offset = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
