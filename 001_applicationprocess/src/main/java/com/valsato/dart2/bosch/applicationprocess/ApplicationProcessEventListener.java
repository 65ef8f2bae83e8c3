package com.valsato.dart2.bosch.applicationprocess;

/**
 * Receives a callback whenever AppProcessManager records a process state change.
 */
public interface ApplicationProcessEventListener {
    void onApplicationProcessChanged(ApplicationProcessEvent event);
}
