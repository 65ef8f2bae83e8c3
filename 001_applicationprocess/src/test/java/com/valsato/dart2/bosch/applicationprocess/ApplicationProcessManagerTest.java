/*
 * Checks the JVM-wide ApplicationProcessManager singleton and the older AppProcessManager: process
 * states, the flags derived from them such as flashing, download and blocking, listener events,
 * and waiting for a process to end. Events arrive asynchronously on a thread named
 * ApplicationEventQueue, so the tests poll blocking queues or sleep in bounded loops. Because the
 * managers are shared, the first two tests remove their listener and set their processes and a
 * reflected timeout back.
 */
package com.valsato.dart2.bosch.applicationprocess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.bosch.applicationprocess.ApplicationProcessManager.ApplicationProcess;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ApplicationProcessManagerTest {

    @Test
    void statesAreKeptAndListenersHearOfEachChangeFromTheQueue() throws Exception {
        ApplicationProcessManager manager = ApplicationProcessManager.getInstance();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // Records the name of the delivering thread and whether flashing is active at delivery
        // time, so one string shows where and when the event ran.
        ApplicationProcessStateChangesListener listener = event -> heard.add(Thread.currentThread().getName() + " "
                + event.getApplicationProcessManager().isFlashingActive());
        manager.addListener(listener);
        // The second registration must not double the events, because the count checked at the end
        // allows one event per call.
        manager.addListener(listener);
        try {
            assertFalse(manager.isAnyProcessActive());
            manager.setProcessState(ApplicationProcess.DATA_MINING, true);
            assertTrue(manager.isAnyProcessActive());
            assertFalse(manager.isBlockingProcessActive());
            // Waits up to 5 s for the DATA_MINING event; flashing must still read false, since
            // FLASH_MAPS is set only after this poll.
            assertEquals("ApplicationEventQueue false", heard.poll(5, TimeUnit.SECONDS));
            manager.setProcessState(ApplicationProcess.FLASH_MAPS, true);
            assertTrue(manager.isFlashingActive() && manager.isBlockingProcessActive());
            manager.setProcessState(ApplicationProcess.DOWNLOAD_MAP, true);
            assertTrue(manager.isDownloadActive());
            manager.setProcessState(ApplicationProcess.READ_SERVICE_PARAMS, true);
            assertTrue(manager.isReadingServiceDataActive());
            assertTrue(manager.isProcessActive(ApplicationProcess.READ_SERVICE_PARAMS));
            assertFalse(manager.isProcessActive(ApplicationProcess.FLASH_EBIKE));
            for (ApplicationProcess process : ApplicationProcess.values()) {
                manager.setProcessState(process, false);
            }
            assertFalse(manager.isAnyProcessActive() || manager.isFlashingActive() || manager.isDownloadActive());
            // The first event was already polled, which leaves the three later activations plus
            // one per process from the clearing loop, even for processes that were never active: 3
            // + N in all.
            int changes = 3 + ApplicationProcess.values().length;
            // At most 100 waits of 50 ms, about 5 s.
            for (int i = 0; i < 100 && heard.size() < changes; i++) {
                Thread.sleep(50);
            }
            assertEquals(changes, heard.size());
        } finally {
            // The singleton outlives the test, so a listener left behind would keep collecting
            // events from other tests.
            manager.removeListener(listener);
        }
    }

    @Test
    void waitReturnsWhenAnotherThreadFinishesOrTheTimeoutEnds() throws Exception {
        ApplicationProcessManager manager = ApplicationProcessManager.getInstance();
        // Another thread clears the process after 300 ms; the 250 ms floor below shows the wait
        // blocked until then, with some slack.
        manager.setProcessState(ApplicationProcess.DOWNLOAD_CONTAINER, true);
        new Thread(() -> {
            sleep(300);
            manager.setProcessState(ApplicationProcess.DOWNLOAD_CONTAINER, false);
        }).start();
        long start = System.currentTimeMillis();
        manager.waitForApplicationProcessFinishedWithTimeout(ApplicationProcess.DOWNLOAD_CONTAINER);
        assertFalse(manager.isProcessActive(ApplicationProcess.DOWNLOAD_CONTAINER));
        assertTrue(System.currentTimeMillis() - start >= 250);

        // The per-process timeout is a private field of the enum constant; 400 ms keeps the
        // timeout path short.
        Field timeout = ApplicationProcess.class.getDeclaredField("timeout");
        timeout.setAccessible(true);
        timeout.set(ApplicationProcess.READ_SERVICE_PARAMS, 400);
        manager.setProcessState(ApplicationProcess.READ_SERVICE_PARAMS, true);
        try {
            start = System.currentTimeMillis();
            manager.waitForApplicationProcessFinishedWithTimeout(ApplicationProcess.READ_SERVICE_PARAMS);
            long waited = System.currentTimeMillis() - start;
            assertTrue(waited >= 390 && waited < 5000, Long.toString(waited));
            // The wait ended by its timeout, so the process is still active.
            assertTrue(manager.isProcessActive(ApplicationProcess.READ_SERVICE_PARAMS));
        } finally {
            manager.setProcessState(ApplicationProcess.READ_SERVICE_PARAMS, false);
            // Enum constants live for the whole JVM, so the change must be undone for later tests.
            timeout.set(ApplicationProcess.READ_SERVICE_PARAMS, 20000);
        }
    }

    @Test
    void olderManagerWaitsUntilFinishedAndTellsItsListeners() throws Exception {
        AppProcessManager manager = AppProcessManager.getInstance();
        BlockingQueue<AppProcessManager> heard = new LinkedBlockingQueue<>();
        manager.addListener(event -> heard.add(event.getApplicationProcessManager()));
        manager.setProcessState(AppProcessManager.ApplicationProcess.FLASH_EBIKE, true);
        assertTrue(manager.isFlashingActive() && manager.isBlockingProcessActive());
        // The older manager passes itself as the event's manager, which both assertSame checks
        // rely on.
        assertSame(manager, heard.poll(5, TimeUnit.SECONDS));
        new Thread(() -> {
            sleep(300);
            manager.setProcessState(AppProcessManager.ApplicationProcess.FLASH_EBIKE, false);
        }).start();
        manager.waitForApplicationProcessFinished(AppProcessManager.ApplicationProcess.FLASH_EBIKE);
        assertFalse(manager.isAnyProcessActive());
        assertSame(manager, heard.poll(5, TimeUnit.SECONDS));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the flag, so it is set again to keep the
            // interruption visible to the caller.
            Thread.currentThread().interrupt();
        }
    }
}
