/*
 * Paged activity list built on XListView. initViews sets up the list with pull-to-refresh and
 * load-more, attaches an adapter, and loads page 1. Refresh resets pageNo to 1 and load-more
 * advances it; both go through getMoveAboutData, which posts a request of 10 items per page, or
 * stops both indicators when pageNo has passed totalPages. Replies are handled by
 * MoveAboutListCallback, which is given this fragment.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.bean.postBean.PageRequest;
import com.zenvitor.sdk.customview.XListView;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.ui.adapter.MoveAboutAdapter;
import com.zenvitor.sdk.util.ViewUtil;

public class MoveAboutFragment extends LinearLayout  implements XListView.XListViewListener{
    XListView listView;
    MoveAboutAdapter adapter;
    /**
     * Pages are numbered from 1.
     */
    int pageNo = 1;
    int totalPages;
    Activity activity;

    public MoveAboutFragment(Activity activity) {

        super(activity);
        this.activity = activity;
        initViews();
    }

    private void getMoveAboutData() {
        // Page 1 is always requested, and so is every page while totalPages is 0. Otherwise the
        // request stops when pageNo passes totalPages, and the list's refresh and load indicators
        // are closed.
        if (totalPages!=0&&pageNo!=1&&pageNo>totalPages){
            // 没有更多数据，结束刷新和加载
            listView.stopRefresh();
            listView.stopLoadMore();
            return;
        }
        PageRequest request = new PageRequest();
        request.pageNo = pageNo;
        request.pageSize = 10;
        ApiRequests.postActivityList(request,new OnSuccessAndFaultSubscriber(new MoveAboutListCallback(this)));
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        getMoveAboutData();
    }

    @Override
    public void onLoadMore() {

        // The page number is incremented before the check. Example: with totalPages 2 and pageNo
        // 2, load-more moves to 3, and getMoveAboutData just stops the indicators.
        pageNo = pageNo+1;
        getMoveAboutData();
    }

    public <T extends View> T findViewByName(View view, String id) {
        return ViewUtil.getView(view, ViewUtil.getIdRs(activity, id));
    }

    /**
     * Refresh and load-more are both enabled, and this fragment is the list's listener, so pulls
     * arrive at onRefresh and onLoadMore.
     */
    protected void initViews() {
        View view = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "fragmen_moveabout"), null);
        addView(view);

        listView = findViewByName(view, "mListView");
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new MoveAboutAdapter(activity);
        listView.setAdapter(adapter);
        pageNo = 1;
        getMoveAboutData();
    }

}
