/*
 * Binds each PersonOrderBean record to a row showing its title, use content and creation time,
 * using the row layout passed to the constructor.
 */
package com.mimerel.propertyred.ui.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PersonOrderBean;

import java.util.List;

/**
 * A use record of the membership card: what, how and when.
 */
public class PersonOrderOutsideAdapter extends BaseQuickAdapter<PersonOrderBean, BaseViewHolder> {

    public PersonOrderOutsideAdapter(int layoutResId, List<PersonOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonOrderBean item) {
        // Values are shown as the bean returns them; the time gets no formatting here.
        helper.setText(R.id.textviewtitleinpersonorder, item.getTitle())
                .setText(R.id.textviewcontentinpersonorder, item.getUseContent())
                .setText(R.id.textviewtimeinpersonorder, item.getCreateTime());
    }
}
