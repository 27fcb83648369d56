/*
 * Binds one shop block of the checkout page. Each block has the shop name, an optional area-limit
 * banner, a horizontal strip of its products with a line count, a pick-up or drop-off choice for
 * the yiwuxihu type only, a delivery-mode label and an editable remark. The remark is pushed back
 * into the bound ShopCartOutSideBean through a debounced text subscription. That subscription is
 * kept in the edit text's tag and disposed on the next bind of the same view. Product taps and
 * receipt-way changes go to the listener set through setResourcesListAndDeliveryListener.
 */
package com.mimerel.propertyred.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.ResourcesListAndDeliveryListener;
import com.mimerel.propertyred.response.ShopCartOutSideBean;
import com.mimerel.propertyred.views.ClearEditText;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountPayOutSideAdapter extends BaseQuickAdapter<ShopCartOutSideBean, BaseViewHolder> {

    /**
     * Gets the product-panel and receipt-way requests. Product taps are dropped while it is null,
     * so it should be set before rows can be tapped.
     */
    private ResourcesListAndDeliveryListener resourcesListAndDeliveryListener;

    public void setResourcesListAndDeliveryListener(ResourcesListAndDeliveryListener resourcesListAndDeliveryListener) {
        this.resourcesListAndDeliveryListener = resourcesListAndDeliveryListener;
    }

    public AccountPayOutSideAdapter(int layoutResId, @Nullable List<ShopCartOutSideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartOutSideBean itemOutSide) {


        // A null or empty shop entry skips all binding, and the row keeps its previous content.
        if (!ObjectUtils.isEmpty(itemOutSide)) {
            String shopName = itemOutSide.getShopName();//店铺名
            String distributionModeInfo = itemOutSide.getDistributionModeInfo();//店铺派送方式 比如说 平台统一派送
            String marketingTypeCode = itemOutSide.getMarketingTypeCode();//店铺平台类型 比如说 一物洗护 要不要显示收货方式根据这字段判断
            String takeType = itemOutSide.getTakeType();//收货方式 1 为 上门取衣 2 为自送衣至服务点
            SuperTextView supertextviewstorenameinpay = (SuperTextView) helper.getView(R.id.supertextviewstorenameinpay);
            if (!TextUtils.isEmpty(shopName)) {
                supertextviewstorenameinpay.setText(shopName);
            } else {
                supertextviewstorenameinpay.setText("");
            }

            String areaLimitedInfo = itemOutSide.getAreaLimitedInfo();
            int isAreaLimited = itemOutSide.getIsAreaLimited();
            MarqueeView realtimeblurtextview = (MarqueeView) helper.getView(R.id.realtimeblurtextview);
            RelativeLayout realtimeblurviewinaccountoutside = (RelativeLayout) helper.getView(R.id.realtimeblurviewinaccountoutside);


            // Only the value 1 shows the banner. Any other value hides both the marquee and its
            // container.
            if (isAreaLimited == 1) {
                realtimeblurviewinaccountoutside.setVisibility(View.VISIBLE);
                realtimeblurtextview.setVisibility(View.VISIBLE);
                realtimeblurtextview.startWithText(areaLimitedInfo);
                //这个提示可能是长文本内容 这里给一个点击就会弹出dialog
                realtimeblurviewinaccountoutside.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertView alertView1 = new AlertView("", areaLimitedInfo, null, new String[]{"关    闭"}, null, mContext, AlertView.Style.Alert, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                            }
                        });
                        alertView1.setCancelable(true).show();
                    }
                });
            } else {
                realtimeblurtextview.setVisibility(View.GONE);
                realtimeblurviewinaccountoutside.setVisibility(View.GONE);
            }


            RecyclerView recyclerviewinpay = (RecyclerView) helper.getView(R.id.recyclerviewinpay);
            SuperTextView supertextviewcountmore = (SuperTextView) helper.getView(R.id.supertextviewcountmore);//这里显示数字变化


            // A new layout manager and a new inner adapter are made on each bind, so the strip
            // always reflects this item's product list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewinpay.setLayoutManager(layoutManager);
            if (itemOutSide.getProducts() != null) {
                AccountPayInSideLandscapeAdapter imageAdapter = new AccountPayInSideLandscapeAdapter(R.layout.accountinsidepayadapter, itemOutSide.getProducts());
                recyclerviewinpay.setAdapter(imageAdapter);
                // A tap on any thumbnail opens the panel for the whole shop entry. The tapped
                // position is not used.
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //点击商品 弹出商品列表面板
                        if (resourcesListAndDeliveryListener != null) {
                            resourcesListAndDeliveryListener.showResourceListPanel(itemOutSide);
                        }

                    }
                });
                // The label counts product lines, not units. Three products, each with a count of
                // 2, show 共3件.
                if (!itemOutSide.getProducts().isEmpty()) {
                    supertextviewcountmore.setText("共" + itemOutSide.getProducts().size() + "件");
                } else {
                    supertextviewcountmore.setText("共0件");
                }

            } else {
                supertextviewcountmore.setText("共0件");
            }

            LinearLayout layoutorderreceiptwayoutcontent = (LinearLayout) helper.getView(R.id.layoutorderreceiptwayoutcontent);
            //如果是一物洗护 那么需要显示收货方式
            if (TextUtils.equals(marketingTypeCode, "yiwuxihu")) {
                //需要显示收货方式了
                Delivery.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        //切换到主线程
                        LogUtils.d("itchen--代码处理成--收货方式是 【展开的】");
                        layoutorderreceiptwayoutcontent.setVisibility(View.VISIBLE);
                    }
                });

                RadioGroup radiogrouporderreceiptway = (RadioGroup) helper.getView(R.id.radiogrouporderreceiptway);
                RadioButton radiaobuttonleftorderreceiptway = (RadioButton) helper.getView(R.id.radiaobuttonleftorderreceiptway);
                RadioButton radiaobuttonrightorderreceiptway = (RadioButton) helper.getView(R.id.radiaobuttonrightorderreceiptway);
                // The listener is removed before the saved choice is restored. Without this,
                // setChecked on a recycled group would fire the previous row's listener and report
                // a change for the wrong item.
                radiogrouporderreceiptway.setOnCheckedChangeListener(null);
                //takeType 收货方式 1 为 上门取衣 2 为自送衣至服务点
                if (TextUtils.equals(takeType, "1")) {
                    radiaobuttonleftorderreceiptway.setChecked(true);
                } else if (TextUtils.equals(takeType, "2")) {
                    radiaobuttonrightorderreceiptway.setChecked(true);
                } else {
                    //默认选择右边的 送衣至服务点
                    radiaobuttonrightorderreceiptway.setChecked(true);
                }


                // Colours are set here from the checked state because the restore above ran with
                // no listener attached, so the listener's colour swap did not run.
                if (radiaobuttonleftorderreceiptway != null) {
                    //按选中状态设置上门取衣颜色
                    radiaobuttonleftorderreceiptway.setTextColor(ColorUtils.getColor(radiaobuttonleftorderreceiptway.isChecked() ? R.color.buttonnomcolor : R.color.dark));
                }
                if (radiaobuttonrightorderreceiptway != null) {
                    //按选中状态设置送衣至服务点颜色
                    radiaobuttonrightorderreceiptway.setTextColor(ColorUtils.getColor(radiaobuttonrightorderreceiptway.isChecked() ? R.color.buttonnomcolor : R.color.dark));
                }


                // Attached only after the restore, so it reacts to user taps alone. Each choice
                // reports to the listener and swaps the two text colours.
                radiogrouporderreceiptway.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radiaobuttonleftorderreceiptway:
                                LogUtils.d("itchen--用户选择了【上门取衣】");
                                // The second argument is the literal text of the resource name,
                                // not the integer id.
                                resourcesListAndDeliveryListener.showReceiptWay(itemOutSide, "R.id.radiaobuttonleftorderreceiptway");

                                Delivery.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //切换到主线程
                                        if (radiaobuttonleftorderreceiptway != null) {
                                            radiaobuttonleftorderreceiptway.setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
                                        }
                                        if (radiaobuttonrightorderreceiptway != null) {
                                            radiaobuttonrightorderreceiptway.setTextColor(ColorUtils.getColor(R.color.dark));
                                        }
                                    }
                                });
                                break;
                            case R.id.radiaobuttonrightorderreceiptway:
                                LogUtils.d("itchen--用户选择了【送衣至服务点】");
                                resourcesListAndDeliveryListener.showReceiptWay(itemOutSide, "R.id.radiaobuttonrightorderreceiptway");

                                Delivery.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //切换到主线程
                                        if (radiaobuttonleftorderreceiptway != null) {
                                            radiaobuttonleftorderreceiptway.setTextColor(ColorUtils.getColor(R.color.dark));
                                        }
                                        if (radiaobuttonrightorderreceiptway != null) {
                                            radiaobuttonrightorderreceiptway.setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });

            } else {
                LogUtils.d("itchen--该店铺的经营类型不是【衣物洗护】");
                Delivery.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        //切换到主线程
                        LogUtils.d("itchen--代码处理成--收货方式是 【隐藏的】");
                        layoutorderreceiptwayoutcontent.setVisibility(View.GONE);
                    }
                });
            }


            SuperTextView supertextviewdeliverymethod = (SuperTextView) helper.getView(R.id.supertextviewdeliverymethod);
            if (!TextUtils.isEmpty(distributionModeInfo)) {
                supertextviewdeliverymethod.setText(distributionModeInfo);
            } else {
                supertextviewdeliverymethod.setText("");
            }


            ClearEditText edittext = (ClearEditText) helper.getView(R.id.textviewaccountaddressoutside);


            // The previous bind's remark subscription is disposed before any text is set.
            // Otherwise the setText below, or later typing, could write this item's remark into
            // the item the view was bound to before.
            Object previousTipsSubscription = edittext.getTag(R.id.textviewaccountaddressoutside);
            if (previousTipsSubscription instanceof Disposable) {
                ((Disposable) previousTipsSubscription).dispose();
            }

            //备注
            if (!TextUtils.isEmpty(itemOutSide.getTips())) {
                // Non-empty tips are written into the field. Empty tips clear the field.
                edittext.setText(itemOutSide.getTips());
            } else {
                edittext.setText("");
            }
            // When the flag is 1, the remark is read-only, no subscription is made and no click is
            // registered for the delivery-method row.
            if (itemOutSide.getFlagJumpFromWhere() == 1) {
                edittext.setFocusable(false);
                edittext.setFocusableInTouchMode(false);
                edittext.setLongClickable(false);
            } else {
                //配送方式可点击
                helper.addOnClickListener(R.id.layoutdeliverymethod);

                edittext.setFocusable(true);
                edittext.setFocusableInTouchMode(true);
                edittext.setLongClickable(true);
                // Text changes count only after a 600 ms pause in typing. An empty field is
                // ignored, so clearing the text leaves the last non-empty remark in the bean.
                Disposable tipsSubscription = RxTextView.textChangeEvents(edittext)
                        .debounce(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TextViewTextChangeEvent>() {
                            @Override
                            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                                if (textViewTextChangeEvent != null) {
                                    if (!TextUtils.isEmpty(textViewTextChangeEvent.getText().toString())) {
                                        itemOutSide.setTips(textViewTextChangeEvent.getText().toString());
                                    }
                                }
                            }
                        });
                // The subscription is stored in the view's tag so the next bind of this view can
                // find it and dispose it.
                edittext.setTag(R.id.textviewaccountaddressoutside, tipsSubscription);
            }



            // The count label is registered for child clicks on every bind, whatever the flag
            // says.
            helper.addOnClickListener(R.id.supertextviewcountmore);

        }


    }
}
