/*
 * Binds one product row of the shop's product-list panel from a ShopCartInSideBean: title,
 * currency-prefixed price, specification, a quantity label and the logo image, with icon_errorfang
 * as its fallback. The isPutSale and availableStore fields then choose between the sold-out
 * overlay, the off-sale overlay and the "only N left" line. The bottom spacer is hidden on the
 * final data row only.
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
import com.mimerel.propertyred.response.ShopCartInSideBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.List;

public class AccountPayResourceDialogAdapter extends BaseQuickAdapter<ShopCartInSideBean, BaseViewHolder> {
    public AccountPayResourceDialogAdapter(int layoutResId, @Nullable List<ShopCartInSideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartInSideBean item) {

        String currencysymbol = "";
        // The symbol comes from p_currencysymbol in the default MMKV store, with the
        // yangjiaocurrencysymbol string when nothing is stored. A non-null price is
        // comma-formatted. A null price appends CommUtils.valueOf(0.0) exactly as it returns it.
        BigDecimal bigDecimal = item.getSalesPrice();
        if (null != bigDecimal) {
            currencysymbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(bigDecimal);
        } else {
            currencysymbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.valueOf(0.0);
        }


        int isPutSale = item.getIsPutSale();//是否上下架 1 上架 0 下架
        int availableStore = item.getAvailableStore();//可用库存量
        String productUnit = item.getProductUnit();//计量单位
        ImageView imageViewinaccount = (ImageView) helper.getView(R.id.imageviewinaccounttrans);
        LinearLayout realtimeblurviewinaccount = (LinearLayout) helper.getView(R.id.realtimeblurviewinaccounttrans);
        // Both alphas are set on every bind, so recycled rows start from the same translucency.
        realtimeblurviewinaccount.setAlpha(0.3f);
        RoundRelativeLayout roundrelativelayoutinaccount = (RoundRelativeLayout) helper.getView(R.id.roundrelativelayoutinaccounttrans);
        roundrelativelayoutinaccount.setAlpha(0.8f);//0.8f
        TextView textviewbottomwhiteinaccount = (TextView) helper.getView(R.id.textviewbottomwhiteinaccounttrans);
        // The header count is subtracted to get the data index. With 1 header and 4 items, the
        // final row is at layout position 4, and 4 - 1 = 3 = size - 1.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
            //这是最后一条
            textviewbottomwhiteinaccount.setVisibility(View.GONE);
        } else {
            textviewbottomwhiteinaccount.setVisibility(View.VISIBLE);
        }
        TextView textviewflaginto = (TextView) helper.getView(R.id.textviewflagintotrans);
        TextView textviewstoreshortinaccount = (TextView) helper.getView(R.id.textviewstoreshortinaccounttrans);

        // A count of 3 shows as 数量 x3. logoImg is trimmed below, when present, before
        // Glide loads it.
        helper.setText(R.id.textvewititlenametrans, TextUtils.isEmpty(item.getProductFullName()) ? "" : item.getProductFullName())
                .setText(R.id.textviewshoppricetrans, TextUtils.isEmpty(currencysymbol) ? "" : currencysymbol)
                .setText(R.id.textviewinfojianjietrans, TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification())
                .setText(R.id.textviewcountrighttrans, "数量 x" + (TextUtils.isEmpty(String.valueOf(item.getProductCount())) ? "0" : String.valueOf(item.getProductCount())));


        //加载图片
        Glide.with(mContext)
                .load(item.getLogoImg() == null ? null : item.getLogoImg().trim())
                .placeholder(R.drawable.icon_errorfang)
                .error(R.drawable.icon_errorfang)
                .fallback(R.drawable.icon_errorfang)
                .into(imageViewinaccount);


        //在这设置各个图层的显示和隐藏
        if (isPutSale == 1) {
            //上架
            if (availableStore == 0) {  //可用库存为0 意味着已经抢光了
                // With stock at 0, any positive count is larger. A count of 1 shows 仅剩余0 plus the
                // unit, and a count of 0 hides and clears the line.
                if (item.getProductCount() > availableStore) {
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
                if (item.getProductCount() > availableStore) {
                    //购买件数大于可用库存量
                    CommUtils.setViewVisible(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "仅剩余" + availableStore + productUnit);
                } else {
                    CommUtils.setViewGone(textviewstoreshortinaccount);
                    CommUtils.setText(textviewstoreshortinaccount, "");
                }

                // The overlays and flag are cleared explicitly, since a recycled row may still
                // carry the sold-out state of an earlier product.
                CommUtils.setViewGone(realtimeblurviewinaccount);
                CommUtils.setViewGone(roundrelativelayoutinaccount);
                CommUtils.setText(textviewflaginto, "");
            }
        } else if (isPutSale == 0) {
            //下架
            CommUtils.setViewVisible(realtimeblurviewinaccount);
            // This branch hides the shortage line. An isPutSale other than 1 or 0
            // changes none of these views.
            CommUtils.setViewVisible(roundrelativelayoutinaccount);
            CommUtils.setText(textviewflaginto, "已下架");
            CommUtils.setViewGone(textviewstoreshortinaccount);
            CommUtils.setText(textviewstoreshortinaccount, "");
        }

    }

}
