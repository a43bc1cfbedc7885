/*
 * Moves the home ViewPager when a tab radio is checked, and updates the title and all three tab
 * icons to match. The checked id is compared with ids looked up by name in the host activity. Only
 * mGitRb, mMoveAboutRb and mMineRb react, and any other id is ignored.
 */
package com.zenvitor.sdk.ui;

import android.widget.RadioGroup;

import com.zenvitor.sdk.util.ViewUtil;

class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final SdkHomeActivitySdk activity;

    HomeTabCheckListener(SdkHomeActivitySdk homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids come from a name lookup on each call, so the layout must use exactly these id names
        // or no branch matches.
        if (checkedId == ViewUtil.getIdRs(this.activity.hostActivity, "mGitRb")) {
            // Changing the pager item can trigger onPageSelected in HomePageChangeListener, which
            // applies the same radio states, title and icons, so both paths agree.
            this.activity.viewPager.setCurrentItem(0);
            this.activity.titleView.setText("\u793c\u5305");
            this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_select"));
            this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_normal"));
            this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_normal"));
        } else if (checkedId == ViewUtil.getIdRs(this.activity.hostActivity, "mMoveAboutRb")) {
            this.activity.viewPager.setCurrentItem(1);
            this.activity.titleView.setText("\u6d3b\u52a8");
            this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_normal"));
            this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_select"));
            this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_normal"));
        } else if (checkedId == ViewUtil.getIdRs(this.activity.hostActivity, "mMineRb")) {
            this.activity.viewPager.setCurrentItem(2);
            this.activity.titleView.setText("\u6211\u7684");
            this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_normal"));
            this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_normal"));
            this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_select"));
        }
    }
}
