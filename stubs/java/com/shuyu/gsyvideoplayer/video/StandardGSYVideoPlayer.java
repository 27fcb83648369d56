// Replacement for StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer): only the view type that a binding
// names; no code plays video through it, so it is a plain container (no registry serves the library, which
// is native).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StandardGSYVideoPlayer extends FrameLayout {

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
