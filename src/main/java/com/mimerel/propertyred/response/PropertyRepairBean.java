/*
 * Holds one repair as read from the repair list reply: an int status code with the text statusName
 * beside it, plus two boolean flags for the later steps. Values come in through the setters during
 * parsing. Nothing here derives one field from another, so status and statusName are never checked
 * against each other.
 */
package com.mimerel.propertyred.response;

/**
 * A repair of the user; status 1 pending, 2 in progress, 3 done (then evaluated and signed).
 */
public class PropertyRepairBean {

    private String repairId;
    private String repairTypeName;
    private String content;
    private String createTime;
    /**
     * A missing status reads as 0, which is none of the three values the class lists.
     */
    private int status;
    private String statusName;
    private String telephone;
    /**
     * Both booleans default to false when missing, so a missing flag looks the same as a step not
     * done.
     */
    private boolean evaluated;
    private boolean signed;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
