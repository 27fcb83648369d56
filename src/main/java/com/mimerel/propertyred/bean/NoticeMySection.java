/*
 * A section list entry that is either a header built from a title string or a HomeDatas item; the
 * extra isMore flag starts false and is set independently of either constructor.
 */
package com.mimerel.propertyred.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.mimerel.propertyred.response.HomeDatas;

public class NoticeMySection extends SectionEntity<HomeDatas> {

    private boolean isMore;

    public NoticeMySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NoticeMySection(HomeDatas t) {
        super(t);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
