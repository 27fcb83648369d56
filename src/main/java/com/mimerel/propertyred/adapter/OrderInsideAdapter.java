/*
 * Fills one order line per ShopCartBean. The texts come straight from the bean, the price is
 * prefixed with a currency symbol read from MMKV storage, and Glide loads the logo into the row's
 * ImageView.
 */
package com.mimerel.propertyred.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The goods lines of one order: image, name, spec, price and count.
 */
public class OrderInsideAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {

    public OrderInsideAdapter(int layoutResId, List<ShopCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        // The price text is the symbol stored under p_currencysymbol in the default MMKV, or the
        // yangjiaocurrencysymbol string when none is stored, followed by formatComma2BigDecimal of
        // the sales price. A null price is formatted as zero, and a count of 3 shows as x3.
        helper.setText(R.id.textviewnameinorderinside, item.getProductFullName())
                .setText(R.id.textviewspecinorderinside, item.getSpecification())
                .setText(R.id.textviewpriceinorderinside, MMKV.defaultMMKV().decodeString("p_currencysymbol",
                        StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(
                        item.getSalesPrice() == null ? CommUtils.valueOf(0.0) : item.getSalesPrice()))
                .setText(R.id.textviewcountinorderinside, "x" + item.getProductCount());
        // icon_errorfang is shown while the logo loads and again if the load fails.
        Glide.with(mContext).load(item.getLogoImg()).placeholder(R.drawable.icon_errorfang)
                .error(R.drawable.icon_errorfang).into((ImageView) helper.getView(R.id.imageviewinorderinside));
    }
}
