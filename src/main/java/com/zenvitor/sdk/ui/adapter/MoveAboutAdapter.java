/*
 * Shows one image per ActivityItem. Each row is inflated from a layout found by name, and its
 * ImageView is cached in a MoveAboutViewHolder stored as the row's tag. On every bind, the item's
 * activityImg is loaded through ImageLoader, with the img_load_bg drawable id passed for both of
 * the last two arguments. A tap on the image opens an ActivityDetailDialog for that item. setItems
 * swaps the list and appendItems extends it, and each calls notifyDataSetChanged.
 */
package com.zenvitor.sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvitor.sdk.model.response.ListResponse;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;
import com.zenvitor.sdk.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MoveAboutAdapter extends BaseAdapter
{
    /**
     * Starts empty, so the list shows no rows until setItems or appendItems supplies data. It is
     * package-private, and setItems stores the caller's list itself.
     */
    List<ListResponse.ActivityItem> items = new ArrayList<>();
    Activity activity;

    public MoveAboutAdapter(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Input that StringUtil.isEmpty reports empty is ignored, so the previous items stay shown.
     */
    public void setItems(List<ListResponse.ActivityItem> items)
    {
        if (!StringUtil.isEmpty(items))
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MoveAboutViewHolder viewHolder;
        // Inflation and the lookup by name happen only for a new row view; a recycled row reuses
        // the holder from its tag.
        if (convertView == null)
        {
            viewHolder = new MoveAboutViewHolder();
            convertView = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "adapter_move_about"), parent, false);
            viewHolder.imageView = findViewByName(activity, convertView, "mImageItem");
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MoveAboutViewHolder)convertView.getTag();
        }
        ListResponse.ActivityItem item = items.get(position);
        // Runs on every bind, including recycled rows, so a reused ImageView is always given the
        // current item's activityImg.
        ImageLoader.loadImage(activity, item.activityImg, viewHolder.imageView,
                ViewUtil.getDrawableRs(activity, "img_load_bg"), ViewUtil.getDrawableRs(activity, "img_load_bg"));
        // The listener goes on the image, not the whole row, and is replaced on each bind so it
        // follows the item now shown.
        viewHolder.imageView.setOnClickListener(new MoveAboutClickListener(this, item));
        return convertView;
    }

    public class MoveAboutViewHolder
    {
        ImageView imageView;
    }

    /**
     * Appends to whatever list is held, which may be the list passed earlier to setItems.
     */
    public void appendItems(List<ListResponse.ActivityItem> items)
    {
        if (!StringUtil.isEmpty(items))
        {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public <T extends View> T findViewByName(Context context, View parent, String name) {
        return ViewUtil.getView(parent, ViewUtil.getIdRs(context, name));
    }

}
