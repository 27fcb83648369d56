// Replacement for IPagerIndicator (net.lucode.hackware.magicindicator): a view drawn over the titles that
// marks the current page (no registry serves it in the form the code calls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /** The container whose children are the titles, laid out at the indicator's own origin. */
    void setTitleContainer(LinearLayout titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
