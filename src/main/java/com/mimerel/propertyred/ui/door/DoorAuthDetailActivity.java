/*
 * Shows the single authorization record that DoorAuthHistoryActivity passes in as a parcelable
 * extra. Its title, content and creation time fill three text views. The toolbar shows only a back
 * button under the title "邀约详情", and that button finishes the activity. No data is loaded from the
 * network, so the retry hook and gainDatas do nothing.
 */
package com.mimerel.propertyred.ui.door;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.ErrorParentSingleListener;
import com.mimerel.propertyred.response.DoorAuthHistoryBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.gyf.immersionbar.ImmersionBar;

public class DoorAuthDetailActivity
    extends ErrorActivity
    implements ErrorParentSingleListener {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stores this activity in the base class's shared instance field before initViews runs.
    mActivityInstance = this;
    initViews();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    //初始化沉浸式
    ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred)
        .fitsSystemWindows(true)
        .navigationBarColor(R.color.navigationBarColor)
        .init();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_door_auth_detail;
  }

  @Override
  protected void initToolBar(ToolbarHelper toolbarHelper) {
    toolbarHelper.setLayoutSao(false, null);
    toolbarHelper.setTitle("邀约详情");
    // Left button only. The scan, close and right slots are all hidden.
    toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        methodBack();
      }
    });
    toolbarHelper.setLayoutClose(false, "", null);
    toolbarHelper.setLayoutRight(false, 0, "", null);
  }

  @Override
  protected void onClickNoData(View view) {
    // gainDatas has an empty body, so tapping the no-data view leaves the screen unchanged.
    gainDatas();
  }


  @Override
  protected void methodBack() {
    // Finishes only when the activity is still alive, so a repeated back press after finishing has
    // no effect.
    if (ActivityUtils.isActivityAlive(this)) {
      ActivityUtils.finishActivity(this);
    }
  }

  @Override
  protected void initViews() {
    // The row DoorAuthHistoryActivity hands on; without it the screen stays as it is.
    DoorAuthHistoryBean doorAuthHistoryBean = getIntent().getParcelableExtra("extra_doorauthhistorybean");
    if (null == doorAuthHistoryBean) {
      return;
    }
    ((TextView) findViewById(R.id.textviewdoorauthdetailtitle)).setText(doorAuthHistoryBean.getTitle());
    ((TextView) findViewById(R.id.textviewdoorauthdetailcontent)).setText(doorAuthHistoryBean.getContent());
    ((TextView) findViewById(R.id.textviewdoorauthdetailtime)).setText(doorAuthHistoryBean.getCreateTime());
  }

  @Override
  protected void gainDatas() {

  }

  @Override
  public void processExtraData() {
    // Reads the extras and discards the result. The record itself is read in initViews.
    getIntent().getExtras();
  }
}
