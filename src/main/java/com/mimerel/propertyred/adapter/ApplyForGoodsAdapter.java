/*
 * Binds each ShopCartApplyforBean row of the return list: the tick state, name, price with the
 * stored currency symbol, count and image, and whether the reason link shows. Taps on the tick box
 * and on the reason area are sent as child clicks to the item-child listener set on the adapter.
 */
package com.mimerel.propertyred.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShopCartApplyforBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The lines of an order on the return screen: a tick box, the goods, and for a line that may not be
 * returned, a "why" link that shows its reason.
 */
public class ApplyForGoodsAdapter extends BaseQuickAdapter<ShopCartApplyforBean, BaseViewHolder> {

    public ApplyForGoodsAdapter(int layoutResId, List<ShopCartApplyforBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartApplyforBean item) {
        // Ticked only when isCheckedApply is 1; any other value shows it unticked.
        helper.getView(R.id.textviewselectiteminapply).setSelected(item.getIsCheckedApply() == 1);
        // The symbol comes from MMKV "p_currencysymbol", falling back to the string resource; a
        // null price is formatted as 0.
        helper.setText(R.id.textviewnameinapply, item.getProductFullName())
                .setText(R.id.textviewpriceinapply, MMKV.defaultMMKV().decodeString("p_currencysymbol",
                        StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(
                        item.getSalesPrice() == null ? CommUtils.valueOf(0.0) : item.getSalesPrice()))
                .setText(R.id.textviewcountinapply, "x" + item.getProductCount());
        // The reason link shows only when isCancel is 0.
        helper.getView(R.id.layoutcontentreasonright).setVisibility(item.getIsCancel() == 0 ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(item.getLogoImg()).placeholder(R.drawable.icon_errorfang)
                .error(R.drawable.icon_errorfang).into((ImageView) helper.getView(R.id.imageviewinapply));
        // Only the ids are registered here; what a tap does is decided by the screen's listener.
        helper.addOnClickListener(R.id.textviewselectiteminapply).addOnClickListener(R.id.layoutcontentreasonright);
    }
}
