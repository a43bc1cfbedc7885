/*
 * Main SDK dialog. A ViewPager holds three pages built by PageAdapter: the gift page, the activity
 * list and the account page. A radio group and a page-change listener, both handed this dialog,
 * keep the tab and the page in step. The back button and the area outside the content each get
 * their own listener. An OTHER_LOGIN message dismisses the dialog. setTabIcon puts a drawable
 * above a tab's text with 2 dp of spacing.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.DisplayPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * sdk主页面
 */
@BindEventBus
public class SdkHomeActivitySdk extends BaseDialog {
  Activity hostActivity;

  ImageView backButton;
  private RadioGroup mainRadioGroup;

  TextView titleView;

  ViewPager viewPager;
  RadioButton gitRadio;
  RadioButton mineRadio;
  RadioButton moveAboutRadio;

  PageAdapter pageAdapter;
  private LinearLayout seatView;

  public SdkHomeActivitySdk(Activity activity) {
    super(activity);
    hostActivity = activity;
  }

  /**
   * Builds each page on demand as a fresh view and uses the view itself as the page key.
   */
  public class PageAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      LinearLayout view = null;
      if (position == 0) {
        view = new GitFragment(hostActivity);
      }else if (position==1){
          view=new MoveAboutFragment(hostActivity);
      } else if (position == 2) {
        view = new MineFragment(hostActivity);
      }
      // Positions outside 0 to 2 would leave view null, but getCount limits positions to those
      // three.
      container.addView(view);
      return view;
    }

    @Override
    public int getCount() {
      return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Identity check, since instantiateItem returns the very view it added.
      return view == object;
    }
  }

  @Override
  public void initView() {
    super.initView();
    seatView = getView("mSeatView");
    seatView.setOnClickListener(new HomeDismissClickListener(this));
    titleView = getView("mTopTitle");
    mainRadioGroup = getView("mMainRg");
    backButton = getView("mBack");
    viewPager = getView("mViewPager");
    gitRadio = getView("mGitRb");
    mineRadio = getView("mMineRb");
    moveAboutRadio = getView("mMoveAboutRb");
    pageAdapter = new PageAdapter();
    viewPager.setAdapter(pageAdapter);
    // With three pages, a limit of 3 keeps every page alive from any position, so each page is
    // built once and keeps its state while the user switches tabs.
    viewPager.setOffscreenPageLimit(3);
    mainRadioGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
    viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    backButton.setOnClickListener(new BackClickListener(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(MessageEvent messageEvent) {
    // Any other message type is ignored.
    if (messageEvent.type == MessageType.OTHER_LOGIN) {
      dismiss();
    }
  }

  /**
   * Only the top drawable slot is set, and the 2 dp gap is converted to pixels for the host
   * screen's density.
   */
  final void setTabIcon(RadioButton radioButton, int drawableId) {
    radioButton.setCompoundDrawablesWithIntrinsicBounds(null, AppResources.getDrawable(drawableId), null, null);
    // 设置图片与文字间的间距
    radioButton.setCompoundDrawablePadding(DisplayPrefs.dipToPx(hostActivity, 2.0F));
  }

  @Override
  protected String getPortraitLayoutName() {
    return "p_activity_dialog_main";
  }

  @Override
  protected String getLandscapeLayoutName() {
    return "l_activity_dialog_main";
  }
}
