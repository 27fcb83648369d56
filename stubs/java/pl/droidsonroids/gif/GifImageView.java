// Replacement for GifImageView (pl.droidsonroids.gif): an ImageView that animates a GIF given as its
// android:src, decoded by Glide (the served library decodes GIFs in native code, which the JVM can't load).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            TypedValue value = new TypedValue();
            getResources().getValue(src, value, true);
            if (value.string != null && value.string.toString().endsWith(".gif")) {
                Glide.with(context).load(src).into(this);
            }
        }
    }
}
