// Replacement for FlycoRoundView (com.flyco.roundview): a RelativeLayout whose RoundViewDelegate draws a rounded
// background (no registry serves the library).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    private final RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
