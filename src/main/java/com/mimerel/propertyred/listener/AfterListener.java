/*
 * One-method callback interface whose implementers receive a Session instance.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.Session;

public interface AfterListener {

    void afterListener(Session session);
}
