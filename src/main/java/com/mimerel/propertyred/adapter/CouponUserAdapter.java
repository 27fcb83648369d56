/*
 * Binds each CouponBean: the amount with the stored currency symbol, the name, the rule and the
 * validity text, and the enabled state of the card.
 */
package com.mimerel.propertyred.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.CouponBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * A coupon: amount, name, rule and validity; greyed on the usage-record and expired tabs.
 */
public class CouponUserAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponUserAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // The symbol is read from MMKV "p_currencysymbol", with the string resource as fallback; a
        // null amount is formatted as 0.
        helper.setText(R.id.textviewcouponamount, MMKV.defaultMMKV().decodeString("p_currencysymbol",
                        StringUtils.getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal(
                        item.getCouponAmount() == null ? CommUtils.valueOf(0.0) : item.getCouponAmount()))
                .setText(R.id.textviewcouponname, item.getCouponName())
                .setText(R.id.textviewcouponrule, item.getUseRule())
                .setText(R.id.textviewcoupontime, item.getValidTime());
        // Only isUsageRecord 0 keeps the card enabled; any other value disables it.
        helper.getView(R.id.layoutcouponitem).setEnabled(item.getIsUsageRecord() == 0);
    }
}
