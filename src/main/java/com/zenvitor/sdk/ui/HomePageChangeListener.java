/*
 * Keeps the home screen's tab bar in step with the ViewPager. When a page is selected, it checks
 * the matching radio, unchecks the other two and sets a fixed title. It also swaps each tab icon
 * between its select and normal variant. Pages 0, 1 and 2 map to the gift, move and user tabs, and
 * other positions change nothing. HomeTabCheckListener works the other way, moving the pager when
 * a radio is checked.
 */
package com.zenvitor.sdk.ui;

import android.support.v4.view.ViewPager;

import com.zenvitor.sdk.util.ViewUtil;

/**
 * 修改内容
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    private final SdkHomeActivitySdk activity;

    HomePageChangeListener(SdkHomeActivitySdk homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Scroll state and progress are not used; only the final selected page updates the tabs.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets all three radios and all three icons explicitly, so exactly one tab shows
        // as selected whether the page came from a swipe or a tap.
        switch (position) {
            case 0:
                this.activity.mineRadio.setChecked(false);
                this.activity.moveAboutRadio.setChecked(false);
                this.activity.gitRadio.setChecked(true);
                this.activity.titleView.setText("\u793c\u5305");
                // Icons are resolved by mipmap name through the host activity, so drawables with
                // these names must exist in the host's resources.
                this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_select"));
                this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_normal"));
                this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_normal"));
                return;
            case 1:
                this.activity.mineRadio.setChecked(false);
                this.activity.moveAboutRadio.setChecked(true);
                this.activity.gitRadio.setChecked(false);
                this.activity.titleView.setText("\u6d3b\u52a8");
                this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_normal"));
                this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_select"));
                this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_normal"));
                return;
            case 2:
                // The title is set before the radios here; the order makes no difference, because
                // every case ends with the same full icon reset.
                this.activity.titleView.setText("\u6211\u7684");
                this.activity.mineRadio.setChecked(true);
                this.activity.moveAboutRadio.setChecked(false);
                this.activity.gitRadio.setChecked(false);
                this.activity.setTabIcon(this.activity.gitRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "gift_normal"));
                this.activity.setTabIcon(this.activity.moveAboutRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "move_normal"));
                this.activity.setTabIcon(this.activity.mineRadio, ViewUtil.getMipmapId(this.activity.hostActivity, "user_select"));
                return;
            default:
                return;
        }
    }
}
