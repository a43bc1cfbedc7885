/*
 * Parses one page of gifts with Gson and applies it to MineInfoDialog. It reads the dialog's
 * pageNo to choose between replacing and appending, and records the page count for later load-more
 * checks.
 */
package com.zenvitor.sdk.ui;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * A page of the player's gifts for MineInfoDialog: page 1 replaces the rows, later pages add to
 * them.
 */
class MyGiftListCallback implements ResultCallback {
    final MineInfoDialog mineInfoDialog;

    MyGiftListCallback(MineInfoDialog dialog) {
        mineInfoDialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        GiftListResponse response = new Gson().fromJson(result, GiftListResponse.class);
        // Stored for onLoadMore's last-page check.
        mineInfoDialog.totalPages = response.pages;
        if (mineInfoDialog.pageNo == 1) {
            mineInfoDialog.listView.stopRefresh();
            mineInfoDialog.adapter.setGifts(response.list);
        } else {
            mineInfoDialog.listView.stopLoadMore();
            mineInfoDialog.adapter.appendGifts(response.list);
        }
        // When the server reports no gifts at all, an empty-list view is added as a header. This
        // happens only while the list has exactly one header, so a second empty answer does not
        // add a second copy.
        if (response.total == 0 && mineInfoDialog.listView.getHeaderViewsCount() == 1) {
            mineInfoDialog.listView.addHeaderView(LayoutInflater.from(mineInfoDialog.activity)
                    .inflate(ViewUtil.getLayoutRs(mineInfoDialog.activity, "xlistview_no_data"), null));
        }
    }

    @Override
    public void onFail(String error) {
        // Undoes onLoadMore's increment so the same page is requested again, while page 1 stays 1.
        // Both stop calls run because nothing here records which gesture started the request.
        if (mineInfoDialog.pageNo > 1) {
            mineInfoDialog.pageNo--;
        }
        mineInfoDialog.listView.stopRefresh();
        mineInfoDialog.listView.stopLoadMore();
    }
}
