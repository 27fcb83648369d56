package com.mimerel.propertyred.response;

/**
 * One government news item (政务资讯): GovernmentAdvisoryActivity lists the title and time, pages by the id and opens the link.
 */
public class GovernmentAdvBean {
    private String governmentNewsId;
    private String title;
    private String createTime;
    private String linkUrl;

    public String getGovernmentNewsId() {
        return governmentNewsId;
    }

    public void setGovernmentNewsId(String governmentNewsId) {
        this.governmentNewsId = governmentNewsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
