/*
 * Holds the second-level choices for a repair request: repair items in repairTypes and spaces in
 * spaces. Both are read from the server and are null when the reply leaves them out.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;

/**
 * The repair items and spaces of a repair type.
 */
public class PropertyAddSubmitTwoBean {

    private ArrayList<CategoryAddTopBean> repairTypes;
    private ArrayList<CategoryAddBottomBean> spaces;

    public ArrayList<CategoryAddTopBean> getRepairTypes() {
        return repairTypes;
    }

    public void setRepairTypes(ArrayList<CategoryAddTopBean> repairTypes) {
        this.repairTypes = repairTypes;
    }

    public ArrayList<CategoryAddBottomBean> getSpaces() {
        return spaces;
    }

    public void setSpaces(ArrayList<CategoryAddBottomBean> spaces) {
        this.spaces = spaces;
    }
}
