// Replacement for CommonNavigatorAdapter (net.lucode.hackware.magicindicator): supplies the titles and the
// indicator of a CommonNavigator (no registry serves it in the form the code calls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
