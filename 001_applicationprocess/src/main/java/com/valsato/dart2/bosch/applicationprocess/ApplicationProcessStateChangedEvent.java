/*
 * Wraps the manager whose process state changed so listeners can query it; no states are copied,
 * so toString reports the manager's live flags when it is called, not those at publication.
 */
package com.valsato.dart2.bosch.applicationprocess;

public class ApplicationProcessStateChangedEvent {

    /**
     * Listeners run later from the event queue, so reads through this reference show the state at
     * query time.
     */
    private final ApplicationProcessManager appProcMgr;

    public ApplicationProcessStateChangedEvent(ApplicationProcessManager applicationProcessManager) {
	this.appProcMgr = applicationProcessManager;
    }

    public ApplicationProcessManager getApplicationProcessManager() {
	return appProcMgr;
    }

    @Override
    public String toString() {
	// Each flag is a separate synchronized call, so the flags may come from different moments if
	// states change meanwhile.
	return "[FLASH_EBIKE_DIRECT="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.FLASH_EBIKE_DIRECT)
		+ ", FLASH_EBIKE="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.FLASH_EBIKE)
		+ ", FLASH_MAPS="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.FLASH_MAPS)
		+ ", DOWNLOAD_CONTAINER="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.DOWNLOAD_CONTAINER)
		+ ", DOWNLOAD_MAP="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.DOWNLOAD_MAP)
		+ ", DATA_MINING="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.DATA_MINING)
		+ ", READ_SERVICE_PARAMS="
		+ appProcMgr.isProcessActive(ApplicationProcessManager.ApplicationProcess.READ_SERVICE_PARAMS) + "]";
    }
}
