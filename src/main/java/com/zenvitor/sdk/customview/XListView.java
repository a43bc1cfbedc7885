/*
 * Extends ListView with a header row and a footer row whose text shows the current state. Three
 * flags, refreshing, loadingMore and noMore, keep it to one refresh or load at a time. A refresh
 * starts from a header tap, or from a downward drag of more than 120 px while the first row is
 * visible. A load starts from a footer tap, or when scrolling stops with the last row visible. The
 * listener is called once per start, and the owner must call stopRefresh, stopLoadMore or
 * showNoMore before the next one can start.
 */
package com.zenvitor.sdk.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a refresh header of its own and a load-more footer. Pulling down at the top or
 * tapping the header refreshes; scrolling to the end or tapping the footer loads more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE = 120;
    private final TextView headerView;
    private final TextView footerView;
    private XListViewListener listener;
    private boolean pullRefreshEnabled;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * -1 means no down event was seen, so an up event without one cannot start a refresh.
     */
    private float downY = -1;

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = newLabel(context);
        footerView = newLabel(context);
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Both rows are added as not selectable with null data, and both are counted by getCount,
        // which onScrollStateChanged relies on.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 24, 0, 24);
        return label;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        headerView.setText(enable ? "下拉刷新" : "");
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerView.setText(enable ? "点击加载更多" : "");
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        noMore = false;
        // A refresh also clears noMore, so loading works again and both labels go back to their
        // idle text.
        setPullRefreshEnable(pullRefreshEnabled);
        setPullLoadEnable(pullLoadEnabled);
    }

    public void stopLoadMore() {
        loadingMore = false;
        // Keeps the no-more text if showNoMore came first.
        if (!noMore) {
            setPullLoadEnable(pullLoadEnabled);
        }
    }

    public void showNoMore() {
        loadingMore = false;
        noMore = true;
        footerView.setText("没有更多了");
    }

    private void startRefresh() {
        if (pullRefreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            headerView.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A load never starts during a refresh or after showNoMore.
        if (pullLoadEnabled && !loadingMore && !refreshing && !noMore && listener != null) {
            loadingMore = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at raw y 300 and up at 450 with the first row visible gives 150,
                // more than 120, so a refresh starts; up at 400 gives 100, so nothing happens.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event always goes on to ListView, so scrolling and clicks still behave as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so a count above 2 means at least one data row;
        // the last position is the footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && getCount() > 2) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
