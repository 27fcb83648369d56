package com.mimerel.propertyred;

/**
 * Told the progress (0..100) of UpdateService's download.
 */
public interface ICallbackResult {

    void OnBackResult(int result);
}
