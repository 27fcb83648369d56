package com.mimerel.propertyred.divideritemdecoration;

/**
 * What Y_DividerItemDecoration draws around one item: here the line under it.
 */
public class Y_Divider {

    boolean bottomHave;
    int bottomColor;
    /** Width and paddings in dp. */
    float bottomWidth, bottomStartPadding, bottomEndPadding;
}
