package com.valsato.dart2.bosch.applicationprocess;

import com.valsato.beds.common.event.ApplicationEventQueue;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton holding the state of related processes within this application.
 */
public class ApplicationProcessManager {

    /**
     * Every setProcessState call logs whether the process started or finished.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationProcessManager.class);

    /**
     * A process never passed to setProcessState has no entry, so get returns null; absent counts
     * as inactive. Finished processes stay in the map with false.
     */
    private final Map<ApplicationProcess, Boolean> processStates =
	    new EnumMap<>(ApplicationProcess.class);

    private final List<ApplicationProcessStateChangesListener> listeners = new CopyOnWriteArrayList<>();

    private final ApplicationEventQueue applicationEventQueue = ApplicationEventQueue.getInstance();

    private static ApplicationProcessManager instance = null;

    /**
     * Process types whose states can be registered/deregistered and checked. By default the timeout
     * value is Integer.MAX_VALUE milliseconds.
     */
    public static enum ApplicationProcess {
	FLASH_EBIKE_DIRECT,
	FLASH_EBIKE,
	FLASH_MAPS,
	DOWNLOAD_CONTAINER,
	DOWNLOAD_MAP,
	DATA_MINING,
	READ_SERVICE_PARAMS(20000),
	SET_BMS_TYPE_IN_BCT;

	/**
	 * Milliseconds, used as the upper bound for waitForApplicationProcessFinishedWithTimeout.
	 */
	private int timeout;

	private ApplicationProcess() {
	    timeout = Integer.MAX_VALUE;
	}

	private ApplicationProcess(int timeout) {
	    this.timeout = timeout;
	}

	int getTimeoutValue() {
	    return timeout;
	}
    }

    /**
     * Private constructor.
     */
    private ApplicationProcessManager() {
    }

    /**
     * Singleton instance.
     * 
     * @return the reference.
     */
    public static synchronized ApplicationProcessManager getInstance() {
	if (instance == null) {
	    instance = new ApplicationProcessManager();
	}
	return instance;
    }

    /**
     * Determines whether a given process is active.
     * 
     * @param key the process enum.
     * @return true if the process is active and false otherwise.
     */
    public synchronized boolean isProcessActive(ApplicationProcess key) {
	// The null check avoids unboxing a missing entry, which would throw NullPointerException.
	return processStates.get(key) != null && processStates.get(key);
    }

    /**
     * @return true when any process is registered and active and false otherwise.
     */
    public synchronized boolean isAnyProcessActive() {
	return processStates.values().contains(true);
    }

    /**
     * Register operation state for key and notify.
     * 
     * @param key the process enum.
     * @param state the operation state.
     */
    public synchronized void setProcessState(ApplicationProcess key, boolean state) {
	LOGGER.info("Process {} {}", key, state ? "started" : "finished");
	// An unchanged state is stored and published again, so listeners can get events that change
	// nothing.
	processStates.put(key, state);
	if (!state) {
	    /*
	     * Another thread may be waiting for this process to finish, so notify all threads.
	     */
	    this.notifyAll();
	}
	// The event carries only the manager, so listeners see the state at the time they read it, not
	// at this call.
	publishOperationStateEvent(new ApplicationProcessStateChangedEvent(this));
    }

    /**
     * @return true if flashing is still in progress and false otherwise.
     */
    public synchronized boolean isFlashingActive() {
	boolean flashEbike =
		processStates.get(ApplicationProcess.FLASH_EBIKE) != null && processStates
			.get(ApplicationProcess.FLASH_EBIKE);
	boolean flashDirectKey = processStates.get(ApplicationProcess.FLASH_EBIKE_DIRECT) != null
		&& processStates.get(ApplicationProcess.FLASH_EBIKE_DIRECT);
	boolean flashMaps =
		processStates.get(ApplicationProcess.FLASH_MAPS) != null && processStates
			.get(ApplicationProcess.FLASH_MAPS);

	return flashEbike || flashDirectKey || flashMaps;
    }

    /**
     * @return true if download is still in progress and false otherwise.
     */
    public synchronized boolean isDownloadActive() {
	boolean downloadContainer =
		processStates.get(ApplicationProcess.DOWNLOAD_CONTAINER) != null
			&& processStates.get(ApplicationProcess.DOWNLOAD_CONTAINER);
	boolean downloadMap =
		processStates.get(ApplicationProcess.DOWNLOAD_MAP) != null && processStates
			.get(ApplicationProcess.DOWNLOAD_MAP);

	return downloadContainer || downloadMap;
    }

    /**
     * @return true if application is reading service data and false otherwise.
     */
    public synchronized boolean isReadingServiceDataActive() {
	return processStates.get(ApplicationProcess.READ_SERVICE_PARAMS) != null
		&& processStates.get(ApplicationProcess.READ_SERVICE_PARAMS);
    }

    /**
     * @return true if flashing or download is active and false otherwise.
     */
    public synchronized boolean isBlockingProcessActive() {
	// Both calls take this same monitor again, which Java allows because the lock is reentrant.
	return isFlashingActive() || isDownloadActive();
    }

    /**
     * Add listener for application process state changes.
     * 
     * @param appProcStateChangesListener the listener.
     */
    public void addListener(final ApplicationProcessStateChangesListener appProcStateChangesListener) {
	// Null and duplicate listeners are ignored, so each listener is called once per event.
	if (appProcStateChangesListener != null && !listeners.contains(appProcStateChangesListener)) {
	    listeners.add(appProcStateChangesListener);
	}
    }

    /**
     * Remove listener for application process state changes.
     * 
     * @param appProcStateChangesListener the listener
     */
    public void removeListener(final ApplicationProcessStateChangesListener appProcStateChangesListener) {
	listeners.remove(appProcStateChangesListener);
    }

    private void publishOperationStateEvent(ApplicationProcessStateChangedEvent evt) {
	applicationEventQueue.queueJob(
		() -> listeners.forEach(listener -> listener.onApplicationProcessStateChanged(evt)),
		"Publish application process state changed event");
    }

    /**
     * Waiting for the given process to finish. The maximum time to wait depends on the process type
     * and cannot exceed the timeout value.
     * 
     * @param process the process to wait for.
     */
    public synchronized void waitForApplicationProcessFinishedWithTimeout(ApplicationProcess process) {
	LOGGER.debug(
		"Wait for application process '{}' with current active state '{}' for max. '{}'" + " ms",
		process, isProcessActive(process), process.getTimeoutValue());

	// Integer.MAX_VALUE added as a long cannot overflow. For READ_SERVICE_PARAMS: woken after 5000
	// ms, 15000 ms of the 20000 ms remain.
	long deadline = System.currentTimeMillis() + process.getTimeoutValue();
	long remaining = process.getTimeoutValue();
	// wait can return early (notifyAll for another process, spurious wakeup), so the state and
	// remaining time are checked again.
	while (isProcessActive(process) && !Thread.currentThread().isInterrupted() && remaining > 0) {
	    try {
		// wait releases the monitor, letting setProcessState run and notify.
		this.wait(remaining);
	    } catch (InterruptedException ex) {
		LOGGER.warn("Waiting interrupted", ex);
		// Restoring the flag ends the loop and leaves the interrupt visible to the caller. The
		// method returns normally on timeout or interrupt, so callers must check isProcessActive.
		Thread.currentThread().interrupt();
	    }
	    remaining = deadline - System.currentTimeMillis();
	}

	LOGGER.debug("Waiting for application process '{}' finished. Current active state is '{}'", process,
		isProcessActive(process));
    }
}
