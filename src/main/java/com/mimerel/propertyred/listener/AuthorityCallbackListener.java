/*
 * Declares one no-argument callback, doSomeThing, that returns nothing.
 */
package com.mimerel.propertyred.listener;

public interface AuthorityCallbackListener {

    void doSomeThing();
}
