/*
 * Binds AccountPayDecorActivity's text views, pay list, coupon and pay-confirm layouts, and the
 * next-step button to their views by id. The button also gets a debouncing click listener that
 * forwards to the activity's ClickInPayment. unbind clears every bound field, detaches that
 * listener, and can run only once. Every lookup is a required one, so a missing id or wrong view
 * type throws while binding.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.views.ListViewForScrollView;
import com.flyco.roundview.RoundTextView;

public class AccountPayDecorActivity_ViewBinding implements Unbinder {
  private AccountPayDecorActivity target;

  /**
   * The button view is kept separately so that unbind can remove its click listener after the
   * target's fields are cleared.
   */
  private View buttonNextRoundInPaymentView;

  public AccountPayDecorActivity_ViewBinding(AccountPayDecorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountPayDecorActivity_ViewBinding(final AccountPayDecorActivity target, View source) {
    this.target = target;


    target.textviewCommunityName=Utils.findRequiredViewAsType(source, R.id.textviewcommunityder, "field 'textviewCommunityName'", TextView.class);
    target.textviewRoomNumber=Utils.findRequiredViewAsType(source, R.id.textviewroomnumberder, "field 'textviewRoomNumber'", TextView.class);
    target.textviewContantway=Utils.findRequiredViewAsType(source, R.id.textviewcontantwayder, "field 'textviewContantway'", TextView.class);

    target.textviewDecorationplan=Utils.findRequiredViewAsType(source, R.id.textviewdecorationplander, "field 'textviewDecorationplan'", TextView.class);

    target.textviewremark=Utils.findRequiredViewAsType(source, R.id.textviewremarkder, "field 'textviewremark'", TextView.class);

    target.listViewpayList = Utils.findRequiredViewAsType(source,R.id.listViewpaylistinder,"field 'listViewpayList'", ListViewForScrollView.class);

    target.layoutPayCouponInAccount=Utils.findRequiredViewAsType(source, R.id.rl_paycouponinder, "field 'layoutPayCouponInAccount'", RelativeLayout.class);
    target.imageHaveCouponsAccount=Utils.findRequiredViewAsType(source, R.id.imagehavecouponsaccountder, "field 'imageHaveCouponsAccount'", ImageView.class);
    target.textviewCouponsDesAccount=Utils.findRequiredViewAsType(source, R.id.textviewcouponsder, "field 'textviewCouponsDesAccount'", TextView.class);
    target.textviewYouhquanPriceRight=Utils.findRequiredViewAsType(source, R.id.textviewyouhquanpriceder, "field 'textviewYouhquanPriceRight'", TextView.class);
    target.textviewFeiYongRight=Utils.findRequiredViewAsType(source, R.id.textviewfeiyongder, "field 'textviewFeiYongRight'", TextView.class);

    target.layoutpaysure=Utils.findRequiredViewAsType(source, R.id.layoutpaysureder, "field 'layoutpaysure'", RelativeLayout.class);
    target.textviewAmountInPayment=Utils.findRequiredViewAsType(source, R.id.textviewamountinpaymentder, "field 'textviewAmountInPayment'", TextView.class);
    // The lookup is split from the cast so the raw view can be stored and given a listener; the
    // description text names both the field and the method in any missing-view error.
    View view = Utils.findRequiredView(source, R.id.buttonnextroundinpaymentder,
            "field 'buttonnextroundinpayment' and method 'ClickInPayment'");
    target.buttonnextroundinpayment = Utils.castView(view,R.id.buttonnextroundinpaymentder, "field 'buttonnextroundinpayment'", RoundTextView.class);
    buttonNextRoundInPaymentView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches ClickInPayment
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickInPayment(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountPayDecorActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textviewCommunityName=null;
    target.textviewRoomNumber=null;
    target.textviewContantway=null;
    target.textviewDecorationplan=null;
    target.textviewremark=null;

    target.listViewpayList=null;

    target.layoutPayCouponInAccount=null;
    target.imageHaveCouponsAccount=null;
    target.textviewCouponsDesAccount=null;
    target.textviewYouhquanPriceRight=null;
    target.textviewFeiYongRight=null;

    target.layoutpaysure=null;
    target.textviewAmountInPayment=null;
    target.buttonnextroundinpayment=null;

    // Removing the listener drops the anonymous class's reference to the activity captured as
    // final target, so the view no longer holds the activity.
    buttonNextRoundInPaymentView.setOnClickListener(null);
    buttonNextRoundInPaymentView = null;
  }
}
