/*
 * Paged list of the player's claimed gifts, shown in an XListView with pull-to-refresh and
 * load-more. pageNo and totalPages are shared with MyGiftListCallback. This class sets pageNo
 * before each request. The callback stores totalPages, uses pageNo to decide whether to replace or
 * append rows, and rolls pageNo back on failure. initView asks for page 1 straight away.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.PageRequest;
import com.zenvitor.sdk.customview.XListView;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.ui.adapter.MyGiftAdapter;

/**
 * "My gifts": the gifts the player claimed, with their codes, page by page from 1.
 */
public class MineInfoDialog extends BaseDialog implements XListView.XListViewListener {
    final Activity activity;
    XListView listView;
    MyGiftAdapter adapter;
    int pageNo = 1;
    /**
     * Stays 0 until the first answer arrives, so a load-more before then gives pageNo 1 >= 0 and
     * shows "no more".
     */
    int totalPages;

    public MineInfoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_my_gift";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_my_gift";
    }

    @Override
    public void initView() {
        super.initView();
        getView("mBack").setOnClickListener(new DismissDialogListener(this));
        listView = getView("mListView");
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new MyGiftAdapter(activity);
        listView.setAdapter(adapter);
        loadPage();
    }

    private void loadPage() {
        PageRequest request = new PageRequest();
        request.pageNo = pageNo;
        ApiRequests.postMyGifts(request, new OnSuccessAndFaultSubscriber(new MyGiftListCallback(this)));
    }

    @Override
    public void onRefresh() {
        // Setting pageNo back to 1 is what makes the callback replace the rows instead of
        // appending.
        pageNo = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Example: with pageNo 3 and totalPages 3 the footer shows "no more" and nothing is sent;
        // with totalPages 4, page 4 is requested.
        if (pageNo >= totalPages) {
            listView.showNoMore();
            return;
        }
        pageNo++;
        loadPage();
    }
}
