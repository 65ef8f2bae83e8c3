package com.valsato.dart2.bosch.applicationprocess;

/**
 * Carries only the originating manager; listeners query it for current states instead of reading
 * them from the event.
 */
public class ApplicationProcessEvent {

    private final AppProcessManager appProcMgr;
    /**
     * Construct a prototypical Event.
     *
     * @param applicationProcessManager the manager the event originates from
     */
    public ApplicationProcessEvent(AppProcessManager applicationProcessManager) {
        this.appProcMgr = applicationProcessManager;
    }
    
    public AppProcessManager getApplicationProcessManager() {
        return appProcMgr;
    }
    
}
