package com.valsato.dart2.bosch.applicationprocess;

/**
 * Called from a job on the application event queue after every setProcessState call.
 */
public interface ApplicationProcessStateChangesListener {

    /**
     * Handler for application process state changes.
     * 
     * @param evt the change event.
     */
    public void onApplicationProcessStateChanged(ApplicationProcessStateChangedEvent evt);
}
