/*
 * Account page shown as a plain LinearLayout. It inflates its layout, looks up views by resource
 * name, fills the user name and the bind labels from the current login user, and wires each row to
 * a click listener. It registers with EventBus while attached to a window. A REFRESH_BIND message
 * on the main thread re-reads the user, so the labels follow binding changes made elsewhere.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MineFragment extends LinearLayout {
  Activity activity;
  private ImageView userIcon;

  private TextView userName;

  private LinearLayout changePwdLayout;

  private LinearLayout bindPhoneLayout;

  private LinearLayout bindEmailLayout;

  private LinearLayout bindRealNameLayout;

  private LinearLayout onlineLayout;

  private LinearLayout myGiftLayout;

  TextView bindPhoneText;

  TextView bindEmailText;

  public MineFragment(Activity activity) {
    super(activity);
    this.activity = activity;
    initViews();
  }

  private void initViews() {
    // Inflated without a parent and then added, so the layout becomes this view's only child.
    View view = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "fragment_me"), null);
    addView(view);

    userIcon = findViewByName(view, "mUserIcon");
    userName = findViewByName(view, "mUserName");
    changePwdLayout = findViewByName(view, "mChangePassWord");
    bindPhoneLayout = findViewByName(view, "mBindPhone");
    bindEmailLayout = findViewByName(view, "mBindEmail");
    bindRealNameLayout = findViewByName(view, "mBindRealName");
    onlineLayout = findViewByName(view, "mOnline");
    myGiftLayout = findViewByName(view, "mMyGift");

    bindPhoneText = findViewByName(view, "mBindPhoneTv");
    bindEmailText = findViewByName(view, "mBindEmailTv");

    // Filled once at build time; later updates come only through REFRESH_BIND messages.
    refreshBindStatus();

    onlineLayout.setOnClickListener(new MineHelpDialogListener(this));
    myGiftLayout.setOnClickListener(new MineDialogOpener(this));
    bindRealNameLayout.setOnClickListener(new MineDetailDialogListener(this));
    changePwdLayout.setOnClickListener(new MineChangePwdListener(this));
    bindPhoneLayout.setOnClickListener(new MineBindDialogListener(this));
    bindEmailLayout.setOnClickListener(new BindEmailClickListener(this));

  }

  /**
   * Registration is paired with detach below, so events arrive only while the view is in a window
   * and a re-attached view is not registered twice.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread because the handler updates TextViews.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(MessageEvent messageEvent) {
    if (messageEvent.type == MessageType.REFRESH_BIND) {
      refreshBindStatus();
    }
  }

  /**
   * Resolves the id name against the activity's resources at run time, then finds that view under
   * the given root.
   */
  public <T extends View> T findViewByName(View view, String id) {
    return ViewUtil.getView(view, ViewUtil.getIdRs(activity, id));
  }

  /**
   * 刷新绑定状态
   */
  private void refreshBindStatus() {
    // With no current user nothing changes, and the labels keep their layout defaults. Otherwise
    // each label reads "bind" when the field is empty and "change binding" when it is set, for
    // email and phone separately.
    UserInfo userInfo = LoginAccountStore.getCurrentUser();
    if (userInfo!=null){
      userName.setText(userInfo.loginName);
      if (StringUtil.isEmpty(userInfo.email)){
        bindEmailText.setText("绑定邮箱");
      }else {
        bindEmailText.setText("换绑邮箱");
      }

      if (StringUtil.isEmpty(userInfo.mobile)){
        bindPhoneText.setText("绑定手机");
      }else {
        bindPhoneText.setText("换绑手机");
      }
    }
  }

}
