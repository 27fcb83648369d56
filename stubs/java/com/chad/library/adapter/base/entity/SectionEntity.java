// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a list row that is either a section
// header or a content row wrapping t (no registry serves the 2.x API).
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
