/*
 * Tracks an on/off flag for each ApplicationProcess in an EnumMap guarded by the instance monitor,
 * shared through a lazily created singleton. setProcessState records a flag, wakes threads blocked
 * in waitForApplicationProcessFinished when a process ends, and hands a new event to each
 * registered listener through the shared executor. The query methods combine flags, and a process
 * that was never set counts as inactive. Listeners live in a copy-on-write list, so registration
 * works without taking the monitor.
 */
package com.valsato.dart2.bosch.applicationprocess;

import com.valsato.beds.common.event.ApplicationEventQueue;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps track of the running application processes and notifies listeners on state changes.
 */
public class AppProcessManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppProcessManager.class);
    
    /**
     * A missing key means the process was never set, so readers check for null before unboxing and
     * treat it as false.
     */
    private final Map<ApplicationProcess,Boolean> processStates = new EnumMap<>(ApplicationProcess.class);
    private final List<ApplicationProcessEventListener> listeners = new CopyOnWriteArrayList<>();
    
    /**
     * Listener callbacks are submitted to this executor rather than invoked on the caller's
     * thread.
     */
    private final Executor executor = ApplicationEventQueue.getExecutor();
    

    @SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass")
    public enum ApplicationProcess {
        FLASH_EBIKE_DIRECT,
        FLASH_EBIKE,
        FLASH_MAPS,
        DOWNLOAD_CONTAINER,
        DOWNLOAD_MAP,
        DATA_MINING,
        READ_SERVICE_PARAMS;
    }

    private static AppProcessManager instance = null;
    private AppProcessManager() {
    }
    
    /**
     * Synchronized so that concurrent first calls create exactly one instance.
     */
    public static synchronized AppProcessManager getInstance() {
        if(instance==null) {
            instance = new AppProcessManager();
        }
        
        return instance;
    }
    
    public synchronized boolean isProcessActive(ApplicationProcess process) {
        return processStates.get(process) != null && processStates.get(process);
    }

    public synchronized boolean isAnyProcessActive() {
        // Only true values count, so a finished process that stays in the map with false does not
        // make this true.
        return processStates.values().contains(true);
    }

    public synchronized void setProcessState(ApplicationProcess process, boolean state) {
        LOGGER.info("Process {} {}",process,state ? "started":"finished");

        processStates.put(process, state);
        // Only a finish can end a wait. notifyAll is used because waiters may be waiting for
        // different processes, and each one rechecks its own flag.
        if (!state) {
            notifyAll();
        }

        //notify listeners
        publishOperationStateEvent(new ApplicationProcessEvent(this));
    }

    public synchronized boolean isFlashingActive() {
        boolean flashBike = processStates.get(ApplicationProcess.FLASH_EBIKE) != null && processStates.get(ApplicationProcess.FLASH_EBIKE);
        boolean flashBikeDirect = processStates.get(ApplicationProcess.FLASH_EBIKE_DIRECT) != null && processStates.get(ApplicationProcess.FLASH_EBIKE_DIRECT);
        boolean flashMaps = processStates.get(ApplicationProcess.FLASH_MAPS) != null && processStates.get(ApplicationProcess.FLASH_MAPS);
        return flashBike || flashBikeDirect || flashMaps;
    }

    public synchronized boolean isDownloadActive() {
        boolean downloadContainer = processStates.get(ApplicationProcess.DOWNLOAD_CONTAINER) != null && processStates.get(ApplicationProcess.DOWNLOAD_CONTAINER);
        boolean downloadMap = processStates.get(ApplicationProcess.DOWNLOAD_MAP) != null && processStates.get(ApplicationProcess.DOWNLOAD_MAP);
        return downloadContainer || downloadMap;
    }

    public synchronized boolean isReadingServiceDataActive() {
        return processStates.get(ApplicationProcess.READ_SERVICE_PARAMS) != null && processStates.get(ApplicationProcess.READ_SERVICE_PARAMS);
    }

    /**
     * Reading service parameters and data mining do not count as blocking.
     */
    public synchronized boolean isBlockingProcessActive() {
        return isFlashingActive() || isDownloadActive();
    }
    
    public void addListener(ApplicationProcessEventListener listener) {
        // Null and already registered listeners are ignored, so each listener gets one callback
        // per change.
        if (listener != null) {
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
    
    public  void removeListener(ApplicationProcessEventListener listener) {
        listeners.remove(listener);
    }
    
    private void publishOperationStateEvent (ApplicationProcessEvent event) {
        // Schedules one task per listener for each state change.
        listeners.forEach(listener -> executor.execute(() -> listener.onApplicationProcessChanged(event)));
    }

    /**
     * Blocks the calling thread until the given process is finished.
     * @param process the process to wait for
     */
    public synchronized void waitForApplicationProcessFinished(ApplicationProcess process) {
        LOGGER.debug("Waiting for application process {} with state {}", process,isProcessActive(process) );
        // The loop rechecks after every wake-up, which covers spurious wake-ups and wake-ups
        // caused by other processes finishing. wait releases the monitor, so setProcessState can
        // run meanwhile.
        while (isProcessActive(process) && !Thread.currentThread().isInterrupted()) {
            try {
                wait();
            } catch (InterruptedException ex) {
                // Restores the interrupt flag, which also ends the loop, so the method can return
                // while the process is still active.
                Thread.currentThread().interrupt();
                LOGGER.warn("Waiting interrupted",ex);
            }
        }

        LOGGER.debug("Application process {} finished with state {}", process,isProcessActive(process) );
  }
    
}
