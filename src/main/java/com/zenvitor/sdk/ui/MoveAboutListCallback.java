/*
 * Handles paged list results for MoveAboutFragment. It parses the JSON into a ListResponse and
 * then replaces, extends or ends the fragment's list, depending on which page was asked for.
 */
package com.zenvitor.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.ListResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

class MoveAboutListCallback implements ResultCallback {
    final MoveAboutFragment fragment;

    MoveAboutListCallback(final MoveAboutFragment moveAboutFragment) {
        fragment = moveAboutFragment;
    }

    @Override
    public void onSuccess(String result) {
        ListResponse response = new Gson().fromJson(result, ListResponse.class);
        if (response != null) {
            // totalPages is refreshed on every page. Page 1 replaces the adapter's items, so a
            // refresh drops the old rows. A later page that comes back empty marks the end instead
            // of appending.
            fragment.totalPages = response.pages;
            if (fragment.pageNo == 1) {
                fragment.listView.stopRefresh();
                fragment.adapter.setItems(response.list);
            } else if (StringUtil.isEmpty(response.list)) {
                fragment.listView.showNoMore();
            } else {
                fragment.listView.stopLoadMore();
                fragment.adapter.appendItems(response.list);
            }
            // Show the empty-list header once when there is no data at all
            if (response.total == 0 && fragment.listView.getHeaderViewsCount() == 1) {
                // This relies on the list already holding exactly one header. After the add the
                // count is two, so later empty results add nothing.
                View header = LayoutInflater.from(fragment.activity).inflate(ViewUtil.getLayoutRs(fragment.activity, "xlistview_no_data"), null);
                fragment.listView.addHeaderView(header);
            }
        } else {
            AlertUtil.toastChartText("暂无更多数据");
        }
    }

    @Override
    public void onFail(String error) {
        // The failed page is asked for again by the next load more.
        if (fragment.pageNo > 1) {
            fragment.pageNo--;
        }
        // Both indicators are stopped on any failure. For example, a failed page 3 leaves pageNo
        // at 2.
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
    }
}
