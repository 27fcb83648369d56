package com.mimerel.propertyred.ui.jdselect;

/**
 * One choice of the address selector (an area at any level).
 */
public interface ISelectAble {
    String getId();

    String getName();
}
