package com.mimerel.propertyred.listener;

/**
 * What to run next when a step does not take its own path (e.g. CommTools.errorTokenOrEqument
 * calls it for every code that needs no new token).
 */
public interface SequenceListener {

    void doSomeThing();
}
