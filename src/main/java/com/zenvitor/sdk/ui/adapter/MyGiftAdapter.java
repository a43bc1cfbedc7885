/*
 * Lists gifts with their codes. Each row shows the gift name, its giftCardNo after a fixed label,
 * and its validity time, plus a copy view whose tap goes to CopyGiftCodeClickListener. Rows are
 * inflated from a layout found by name, and their text views are cached in a MyGiftViewHolder tag.
 * setGifts swaps the list and appendGifts extends it. Both skip input that StringUtil.isEmpty
 * calls empty.
 */
package com.zenvitor.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter
{
    /**
     * Empty until data arrives, so getCount is 0 at first. After setGifts this is the caller's own
     * list object.
     */
    private List<GiftListResponse.Gift> gifts = new ArrayList<>();
    /**
     * Package-private so CopyGiftCodeClickListener can fetch the clipboard service from it. It is
     * also used for inflation and resource lookups.
     */
    Context context;

    public MyGiftAdapter(Context context)
    {
        this.context = context;
    }

    public void setGifts(List<GiftListResponse.Gift> gifts)
    {
        if (!StringUtil.isEmpty(gifts))
        {
            this.gifts = gifts;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return gifts.size();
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
        MyGiftViewHolder viewHolder;
        // Finding views by name is costly, so it happens once per new row view. Recycled rows take
        // their holder from the tag.
        if (convertView == null)
        {
            viewHolder = new MyGiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(ViewUtil.getLayoutRs(context, "adapter_my_gift_item"), parent, false);
            viewHolder.nameView = findViewByName(context, convertView, "mMyGiftName");
            viewHolder.contentView = findViewByName(context, convertView, "mMyGiftContent");
            viewHolder.timeView = findViewByName(context, convertView, "mMyGiftTime");
            viewHolder.copyView = findViewByName(context, convertView, "mMyGiftCopy");
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MyGiftViewHolder) convertView.getTag();
        }
        GiftListResponse.Gift gift = gifts.get(position);
        viewHolder.nameView.setText(gift.giftName);
        // Unlike GiftAdapter, the content line shows the gift's code rather than its description.
        viewHolder.contentView.setText("礼包码：" + gift.giftCardNo);
        viewHolder.timeView.setText("有效期：" + gift.effectTime);
        // A new listener is set on each bind because a recycled row may now show a different gift,
        // whose code must be the one copied.
        viewHolder.copyView.setOnClickListener(new CopyGiftCodeClickListener(this, gift));
        return convertView;
    }

    public class MyGiftViewHolder
    {
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView copyView;
    }

    /**
     * Adds to the end of the held list, which may be the caller's list stored by setGifts.
     */
    public void appendGifts(List<GiftListResponse.Gift> gifts)
    {
        if (!StringUtil.isEmpty(gifts))
        {
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    public <T extends View> T findViewByName(Context context, View parent, String name)
    {
        return ViewUtil.getView(parent, ViewUtil.getIdRs(context, name));
    }
}
