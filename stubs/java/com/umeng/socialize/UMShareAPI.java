// Stand-in for the Umeng share SDK (com.umeng.socialize; an outside service no registry serves): no platform
// activity ever returns a share result here, so there is nothing to forward or release.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
