/*
 * Binds mall product rows that show the title, a price with a currency symbol in front and a card
 * image loaded by Glide. The symbol is read from MMKV's default store under "p_currencysymbol",
 * and the yangjiaocurrencysymbol string resource is used when the key is absent.
 */
package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PersonMallBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.List;

public class PersonMallInsideAdapter extends BaseQuickAdapter<PersonMallBean, BaseViewHolder> {
    public PersonMallInsideAdapter(int layoutResId, List<PersonMallBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMallBean item) {
        // An empty item skips binding and leaves the recycled row as it was.
        if (!ObjectUtils.isEmpty(item)) {
            String title = item.getTitle();
            String cardImg = item.getCardImg();
            BigDecimal salesPrice = item.getSalesPrice();
            if (salesPrice!=null){
                // Stripping trailing zeros shortens the printed price: 12.50 becomes 12.5, and
                // 100.00 becomes 1E+2, which toPlainString below prints as "100".
                salesPrice = salesPrice.stripTrailingZeros();
            }else {
                salesPrice=CommUtils.valueOf(0.0);
            }
            helper.setText(R.id.textviewnameinmall,TextUtils.isEmpty(title)?"":title);
            // The symbol and the plain price string are joined, so a price of 12.5 shows as the
            // symbol followed by "12.5". The MMKV lookup runs twice on each bind.
            helper.setText(R.id.textviewinmallprice,TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + salesPrice.toPlainString())?"":MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol)) + salesPrice.toPlainString());
            // A null cardImg is passed to Glide untrimmed, so Glide's fallback can apply.
            Glide.with(mContext)
                    .load(cardImg == null ? null : cardImg.trim())
                    .placeholder(R.drawable.icon_errorfang)
                    .error(R.drawable.icon_errorfang)
                    .fallback(R.drawable.icon_errorfang)
                    .into((ImageView) helper.getView(R.id.imageviewinmallada));
        }
    }
}
