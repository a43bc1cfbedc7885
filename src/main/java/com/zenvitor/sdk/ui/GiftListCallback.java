/*
 * Fills GitFragment's list from a gift page answer, and rolls the page back on failure.
 */
package com.zenvitor.sdk.ui;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * A page of the game's gifts for GitFragment: page 1 replaces the rows, later pages add to them.
 */
class GiftListCallback implements ResultCallback {
    final GitFragment gitFragment;

    GiftListCallback(GitFragment fragment) {
        gitFragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        GiftListResponse response = new Gson().fromJson(result, GiftListResponse.class);
        // totalPages is updated on every answer, and GitFragment.onLoadMore compares pageNo
        // against it.
        gitFragment.totalPages = response.pages;
        // pageNo is the page that was requested. Page 1 ends a pull refresh and replaces the rows,
        // while later pages end a load more and add rows.
        if (gitFragment.pageNo == 1) {
            gitFragment.listView.stopRefresh();
            gitFragment.adapter.setGifts(response.list);
        } else {
            gitFragment.listView.stopLoadMore();
            gitFragment.adapter.appendGifts(response.list);
        }
        // The empty view is added only while the list has exactly one header. After it is added
        // the count becomes 2, so a later empty answer does not add another.
        if (response.total == 0 && gitFragment.listView.getHeaderViewsCount() == 1) {
            gitFragment.listView.addHeaderView(LayoutInflater.from(gitFragment.activity)
                    .inflate(ViewUtil.getLayoutRs(gitFragment.activity, "xlistview_no_data"), null));
        }
    }

    @Override
    public void onFail(String error) {
        // This undoes onLoadMore's increment. Example: if page 3 fails, pageNo goes back to 2, and
        // the next load more asks for 3 again. A failed page 1 stays at 1.
        if (gitFragment.pageNo > 1) {
            gitFragment.pageNo--;
        }
        gitFragment.listView.stopRefresh();
        gitFragment.listView.stopLoadMore();
    }
}
