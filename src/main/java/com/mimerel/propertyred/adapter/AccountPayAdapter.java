/*
 * Binds one checkout line per ShopCartBean: product name, currency-prefixed price, specification,
 * a count label and the logo image. It then sets the row's overlays from two fields. isPutSale
 * picks on-sale or off-sale handling. availableStore decides between a sold-out overlay and a
 * "only N left" line. The layout position is compared with the data size so that the bottom spacer
 * is hidden on the final row only.
 */
package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.List;

public class AccountPayAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {

    public AccountPayAdapter(int layoutResId, @Nullable List<ShopCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        String logoimg = item.getLogoImg();
        String productFullName = item.getProductFullName();
        // The price text is the symbol stored under p_currencysymbol in the default MMKV store, or
        // the yangjiaocurrencysymbol string if nothing is stored, followed by the comma-formatted
        // price. A null price is formatted as 0.0 instead, so the price slot always carries a
        // symbol and a number.
        BigDecimal bigDecimal = item.getSalesPrice();
        String currencysymbol = "";
        if (null != bigDecimal) {
            currencysymbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(bigDecimal);
        } else {
            currencysymbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(CommUtils.valueOf(0.0));
        }
        String specification = item.getSpecification();//规格
        int productCount = item.getProductCount();//数量

        int isPutSale = item.getIsPutSale();//是否上下架 1 上架 0 下架
        int availableStore = item.getAvailableStore();//可用库存量
        String productUnit = item.getProductUnit();//计量单位
        ImageView imageViewinaccount = (ImageView) helper.getView(R.id.imageviewinaccount);
        LinearLayout realtimeblurviewinaccount = (LinearLayout) helper.getView(R.id.realtimeblurviewinaccount);
        // Both alphas are set on every bind, so a recycled row always starts with the same
        // translucency whatever its overlays show.
        realtimeblurviewinaccount.setAlpha(0.4f);
        RoundRelativeLayout roundrelativelayoutinaccount = (RoundRelativeLayout) helper.getView(R.id.roundrelativelayoutinaccount);
        roundrelativelayoutinaccount.setAlpha(0.8f);//0.8f
        TextView textviewbottomwhiteinaccount = (TextView) helper.getView(R.id.textviewbottomwhiteinaccount);
        // Subtracting the header count turns the layout position into a data index. For example,
        // with 1 header and 3 items the last item sits at layout position 3, and 3 - 1 equals size
        // - 1 = 2, so its spacer is hidden.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
            //这是最后一条
            textviewbottomwhiteinaccount.setVisibility(View.GONE);
        } else {
            textviewbottomwhiteinaccount.setVisibility(View.VISIBLE);
        }

        TextView textviewflaginto = (TextView) helper.getView(R.id.textviewflaginto);
        TextView textviewstoreshortinaccount = (TextView) helper.getView(R.id.textviewstoreshortinaccount);


        // String.valueOf of an int always gives digits, so a count of 3 shows as x3. logoImg is
        // trimmed, when present, before Glide loads it.
        helper.setText(R.id.textvewititlename, TextUtils.isEmpty(productFullName) ? "" : productFullName)
                .setText(R.id.textviewshopprice, TextUtils.isEmpty(currencysymbol) ? "" : currencysymbol)
                .setText(R.id.textviewinfojianjie, TextUtils.isEmpty(specification) ? "" : specification)
                .setText(R.id.textviewcountright, "x" + (TextUtils.isEmpty(String.valueOf(productCount)) ? "0" : String.valueOf(productCount)));
        //加载图片
        Glide.with(mContext)
                .load(logoimg == null ? null : logoimg.trim())
                .into(imageViewinaccount);
        //在这设置各个图层的显示和隐藏
        if (isPutSale == 1) {
            //上架
            if (availableStore == 0) {  //可用库存为0 意味着已经抢光了
                // With stock at 0, any positive count exceeds it. A count of 2 therefore shows
                // 仅剩余0 plus the unit, while a count of 0 hides and clears the line.
                if (productCount > availableStore) {
                    //购买件数大于可用库存量
                    CommUtils.setViewVisible(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "仅剩余" + availableStore + productUnit);
                } else {
                    CommUtils.setViewGone(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "");
                }
                //库存剩余0 相当于 已经被抢光了
                CommUtils.setViewVisible(realtimeblurviewinaccount);
                CommUtils.setViewVisible(roundrelativelayoutinaccount);
                CommUtils.setText(textviewflaginto, "已抢光");
            } else {
                //库存还大于0的话
                if (productCount > availableStore) {
                    //购买件数大于可用库存量
                    CommUtils.setViewVisible(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "仅剩余" + availableStore + productUnit);
                } else {
                    CommUtils.setViewGone(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "");
                }

                // Every view is reset here, not just left alone, because a recycled row may still
                // show the sold-out overlay and flag of an earlier item.
                CommUtils.setViewGone(realtimeblurviewinaccount);
                CommUtils.setViewGone(roundrelativelayoutinaccount);
                CommUtils.setText(textviewflaginto, "");
            }
        } else if (isPutSale == 0) {
            //下架
            CommUtils.setViewGone(textviewstoreshortinaccount);
            CommUtils.setText(textviewstoreshortinaccount, "");
            CommUtils.setViewVisible(realtimeblurviewinaccount);
            // The off-sale branch hides and clears the shortage line. An isPutSale other than 1 or
            // 0 changes none of these views.
            CommUtils.setViewVisible(roundrelativelayoutinaccount);
            CommUtils.setText(textviewflaginto, "已下架");
        }
    }

}
