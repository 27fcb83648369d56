package com.mimerel.propertyred.divideritemdecoration;

/**
 * Builds a Y_Divider.
 */
public class Y_DividerBuilder {

    private final Y_Divider divider = new Y_Divider();

    /**
     * The line under the item: whether it is drawn, its colour, its width and its start and end
     * paddings in dp.
     */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, int startPaddingDp, int endPaddingDp) {
        divider.bottomHave = isHave;
        divider.bottomColor = color;
        divider.bottomWidth = widthDp;
        divider.bottomStartPadding = startPaddingDp;
        divider.bottomEndPadding = endPaddingDp;
        return this;
    }

    public Y_Divider create() {
        return divider;
    }
}
