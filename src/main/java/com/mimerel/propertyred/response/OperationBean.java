package com.mimerel.propertyred.response;

/**
 * An option of a picker: its id and the name shown.
 */
public class OperationBean {

    private int nameId;
    private String name;

    public OperationBean(int nameId, String name) {
        this.nameId = nameId;
        this.name = name;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
