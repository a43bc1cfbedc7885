/*
 * Feeds a list view with gift rows and drives claiming. getView inflates a layout found by name
 * once per row view, caches its text views in a GiftViewHolder tag, fills in the name, description
 * and validity, and puts the claim view in one of three states. A tap on the claim view goes
 * through GiftClaimClickListener to claimGift, which posts the request with a GiftClaimCallback
 * that flags the same Gift object as received and refreshes the list. A tap on the row outside the
 * claim view opens a GiftDialog.
 */
package com.zenvitor.sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitor.sdk.bean.postBean.GiftRequest;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter
{
    /**
     * Starts empty, so getCount returns 0 before any data arrives. setGifts replaces it with the
     * caller's own list object, not a copy, and appendGifts then adds into that same list.
     */
    private List<GiftListResponse.Gift> gifts = new ArrayList<>();
    /**
     * Package-private because GiftClaimCallback and GiftDetailClickListener read it to host their
     * dialogs. It is also the context for inflation and for resource lookups by name.
     */
    Activity activity;

    public GiftAdapter(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * When StringUtil.isEmpty reports the list empty, nothing changes and the previous rows stay
     * on screen.
     */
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
        GiftViewHolder viewHolder;
        // Only a new row view is inflated and searched by name. A recycled row already carries its
        // holder in its tag, so each row view runs the lookups once.
        if (convertView == null)
        {
            viewHolder = new GiftViewHolder();
            convertView = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "adapter_gif_item"), parent, false);
            viewHolder.nameView = findViewByName(activity, convertView, "mGiftName");
            viewHolder.contentView = findViewByName(activity, convertView, "mGiftContent");
            viewHolder.timeView = findViewByName(activity, convertView, "mGiftTime");
            viewHolder.commitView = findViewByName(activity, convertView, "mGiftCommit");
            viewHolder.statusView = findViewByName(activity, convertView, "mGiftStatus");
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }
        GiftListResponse.Gift gift = gifts.get(position);
        viewHolder.nameView.setText(gift.giftName);
        viewHolder.contentView.setText(gift.giftDesc);
        viewHolder.timeView.setText("有效期：" + gift.effectTime);
        // Received takes priority over stock, so a received gift shows the disabled state even
        // when unclaimedNum is still positive. Otherwise a positive unclaimedNum enables claiming,
        // and zero or below disables it with the third label.
        if (gift.received)
        {
            viewHolder.commitView.setEnabled(false);
            viewHolder.commitView.setBackgroundResource(ViewUtil.getDrawableRs(activity, "get_not_gift_bg"));
            viewHolder.commitView.setText("已领取");
        }
        else if (gift.unclaimedNum > 0)
        {
            viewHolder.commitView.setEnabled(true);
            viewHolder.commitView.setBackgroundResource(ViewUtil.getDrawableRs(activity, "login_bt_bg"));
            viewHolder.commitView.setText("领取礼包");
        }
        else
        {
            viewHolder.commitView.setEnabled(false);
            viewHolder.commitView.setBackgroundResource(ViewUtil.getDrawableRs(activity, "get_not_gift_bg"));
            viewHolder.commitView.setText("已领完");
        }

        // Both listeners are set again on every bind because a recycled row may now show a
        // different gift. A disabled claim view does not deliver taps, so only the enabled state
        // reaches claimGift.
        viewHolder.commitView.setOnClickListener(new GiftClaimClickListener(this, gift));
        convertView.setOnClickListener(new GiftDetailClickListener(this, gift));//点击gift item获取礼包详情
        return convertView;
    }

    /**
     * Sends only giftNo. The response arrives later in GiftClaimCallback, which changes this same
     * Gift object, so the row updates on the next bind.
     */
    void claimGift(GiftListResponse.Gift gift)
    {
        GiftRequest giftRequest = new GiftRequest();
        giftRequest.giftNo = gift.giftNo;
        ApiRequests.postGiftClaim(giftRequest, new OnSuccessAndFaultSubscriber(new GiftClaimCallback(this, gift)));
    }

    public class GiftViewHolder
    {
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView commitView;
        private TextView statusView;
    }

    /**
     * Adds to the end of the current list. If setGifts stored a caller's list, that list grows as
     * well.
     */
    public void appendGifts(List<GiftListResponse.Gift> gifts)
    {
        if (!StringUtil.isEmpty(gifts))
        {
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches giftNo against the text form of each item's giftNo. Only the first match is flagged,
     * and the list refreshes even when nothing matches.
     */
    public void markReceived(String giftNo)
    {
        if (!StringUtil.isEmpty(this.gifts))
        {
            for (GiftListResponse.Gift item : this.gifts)
            {
                if (giftNo.equals(String.valueOf(item.giftNo)))
                {
                    item.received = true;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The return type is inferred from the assignment target, as with the holder's TextView
     * fields.
     */
    public <T extends View> T findViewByName(Context context, View parent, String name)
    {
        return ViewUtil.getView(parent, ViewUtil.getIdRs(context, name));
    }
}
