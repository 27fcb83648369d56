// Replacement for IPagerTitleView (net.lucode.hackware.magicindicator): a title that shows whether its
// page is selected (no registry serves it in the form the code calls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title's page; percent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float percent);

    /** The pager moves onto this title's page; percent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float percent);
}
