/*
 * Drives the inactivity detector by handing AWT events straight to its eventDispatched method on
 * the Swing event thread, after shortening its private Swing timer to 100 ms through reflection.
 * Two counters record the listener callbacks, which run on the event thread while the test reads
 * them on its own thread.
 */
package com.valsato.dart2.bosch.inactivitydetector.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valsato.dart2.bosch.inactivitydetector.api.InactivityDetector;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class InactivityDetectorTest {

    /**
     * Atomic, since the callbacks and the assertions run on different threads.
     */
    private final AtomicInteger inactivity = new AtomicInteger();
    private final AtomicInteger setBack = new AtomicInteger();
    private final JPanel source = new JPanel();

    @Test
    void listenersHearOfInactivityOnceAndOfActivityOutsideTheSquare() throws Exception {
        InactivityDetector detector = new InactivityDetectorFactory(10).createInactivityDetectorInstance();
        Field timerField = InactivityDetectorImpl.class.getDeclaredField("inactivityTimer");
        timerField.setAccessible(true);
        Timer timer = (Timer) timerField.get(detector);
        // 100 ms instead of the configured delay keeps each idle period under half a second.
        timer.setInitialDelay(100);
        timer.setDelay(100);
        detector.subscribe(new InactivityDetector.InactivityListener() {
            @Override
            public void onInactivity() {
                inactivity.incrementAndGet();
            }

            @Override
            public void onInactivitySetBack() {
                setBack.incrementAndGet();
            }
        });
        detector.start();
        try {
            dispatch(detector, mouse(100, 100));
            Thread.sleep(450);
            // The timer fires several times within 450 ms, yet inactivity is reported only once
            // per idle period.
            assertEquals(1, inactivity.get());
            // The move to (104,95) is expected to stay inside the square around the earlier point
            // and be ignored, while the move to (105,100) counts as activity.
            dispatch(detector, mouse(104, 95));
            assertEquals(0, setBack.get());
            dispatch(detector, mouse(105, 100));
            assertEquals(1, setBack.get());
            Thread.sleep(450);
            assertEquals(2, inactivity.get());
            // A key press counts as activity wherever the mouse is.
            dispatch(detector, new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
            assertEquals(2, setBack.get());
        } finally {
            detector.stop();
        }
    }

    private MouseEvent mouse(int x, int y) {
        return new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, x, y, x, y, 0, false, MouseEvent.NOBUTTON);
    }

    private static void dispatch(InactivityDetector detector, AWTEvent event) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((InactivityDetectorImpl) detector).eventDispatched(event));
    }
}
