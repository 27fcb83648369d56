package com.mimerel.propertyred;

/**
 * What a screen bound to UpdateService can do: follow the download's progress, or cancel it.
 */
public interface BinderInterface {

    void addCallBack(ICallbackResult callback);

    void callCancel();
}
