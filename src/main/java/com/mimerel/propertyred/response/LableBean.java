/*
 * Holds one label as the JSON parser reads it, through the setters. Both values are strings and
 * stay null when the reply leaves them out.
 */
package com.mimerel.propertyred.response;

/**
 * A community news label (tab): its id and name.
 */
public class LableBean {

    private String noticeLabelId;
    private String labelName;

    public String getNoticeLabelId() {
        return noticeLabelId;
    }

    public void setNoticeLabelId(String noticeLabelId) {
        this.noticeLabelId = noticeLabelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
