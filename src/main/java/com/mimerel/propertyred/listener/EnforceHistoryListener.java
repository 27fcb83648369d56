/*
 * Two button callbacks, give up and change, each passing the affected EnforceBean.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.EnforceBean;

public interface EnforceHistoryListener {

    void buttonGiveUpClick(EnforceBean enforceBean);

    void buttonChangeClick(EnforceBean enforceBean);
}
