/*
 * Converts between dp and pixels using display density, rounding by adding 0.5 before truncation:
 * 10 dp at density 2.75 gives 28 px.
 */
package com.mimerel.propertyred.verifcode;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, Float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    public static int px2dip(Context context, Float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

}
