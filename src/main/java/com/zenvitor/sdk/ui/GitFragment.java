/*
 * A gift list built in code as a LinearLayout that loads page 1 as soon as it is built. Refresh
 * resets to page 1, and load more asks for the next page until totalPages is reached.
 * GiftListCallback writes totalPages and the rows back into these fields. The view listens on
 * EventBus only while attached, so a claim event posted while it is detached is missed.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.bean.postBean.PageRequest;
import com.zenvitor.sdk.customview.XListView;
import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.ui.adapter.GiftAdapter;
import com.zenvitor.sdk.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gift tab of the home dialog: the game's gifts, page by page from 1. totalPages stays 0 until
 * the first answer. A gift claimed in its detail dialog (GiftExchangeCallback) is marked received
 * here.
 */
@BindEventBus
public class GitFragment extends LinearLayout implements XListView.XListViewListener {
    XListView listView;
    GiftAdapter adapter;
    /**
     * Always the last page requested. GiftListCallback reads it to choose between replacing and
     * adding rows, and lowers it on failure.
     */
    int pageNo = 1;
    int totalPages;
    Activity activity;

    public GitFragment(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "fragmen_moveabout"), null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView = ViewUtil.getView(view, ViewUtil.getIdRs(activity, "mListView"));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new GiftAdapter(activity);
        listView.setAdapter(adapter);
        // The first request goes out before the view is attached, and so before it is registered
        // on EventBus.
        loadPage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the adapter can be changed directly. Gifts are matched by giftNo
     * converted to a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftClaimed(GiftListResponse.Gift gift) {
        adapter.markReceived(String.valueOf(gift.giftNo));
    }

    private void loadPage() {
        PageRequest request = new PageRequest();
        request.pageNo = pageNo;
        ApiRequests.postGiftList(request, new OnSuccessAndFaultSubscriber(new GiftListCallback(this)));
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Until the first answer totalPages is 0, so load more only shows "no more". Example: with
        // totalPages 3 and pageNo 3 it stops, and with pageNo 2 it asks for page 3.
        if (pageNo >= totalPages) {
            listView.showNoMore();
            return;
        }
        pageNo++;
        loadPage();
    }
}
