/*
 * Handles a tap on an image row from MoveAboutAdapter. Each tap opens a new ActivityDetailDialog
 * for the item captured when the row was bound, hosted by the adapter's activity.
 */
package com.zenvitor.sdk.ui.adapter;

import android.view.View;

import com.zenvitor.sdk.model.response.ListResponse;
import com.zenvitor.sdk.ui.ActivityDetailDialog;

class MoveAboutClickListener implements View.OnClickListener
{
    final MoveAboutAdapter adapter;
    final ListResponse.ActivityItem item;

    MoveAboutClickListener(MoveAboutAdapter adapter, ListResponse.ActivityItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        new ActivityDetailDialog(adapter.activity, item).show();
    }
}
