package com.mimerel.propertyred.ui;

import android.os.Bundle;

/**
 * Events a fragment hands to the activity that holds it.
 */
public class FragmentEvent {

    public interface OnEventListener {
        void onEvent(int eventCode, Bundle bundle, Object obj);
    }
}
