/*
 * Watches keyboard and mouse input across the AWT toolkit and notifies subscribers when none
 * arrives for the threshold period and again when input resumes. start() restarts a repeating
 * Swing timer and registers for key, mouse and motion events, and each counted event restarts that
 * timer. A timer tick sets the shared inactive flag and fires onInactivity, and the next counted
 * event clears it and fires onInactivitySetBack. Small pointer movements are discarded by a square
 * around the last counted pointer position.
 */
package com.valsato.dart2.bosch.inactivitydetector.impl;

import com.valsato.dart2.bosch.inactivitydetector.api.InactivityDetector;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This implementation is not thread safe.
 * Call start() to activate the detection. Otherwise the detection is deactivated
 * */
public class InactivityDetectorImpl implements InactivityDetector, AWTEventListener {

    /**
     * Serves both as the timer delay, 3,900,000 ms, and as the value reported by
     * getDetectionThresholdSetting.
     */
    private static final int INACTIVITY_THRESHOLD_IN_MINUTES = 65;

    private static final long USER_EVENTS = AWTEvent.KEY_EVENT_MASK
            | AWTEvent.MOUSE_EVENT_MASK
            | AWTEvent.MOUSE_MOTION_EVENT_MASK;

    /**
     * Set only by a timer tick and cleared only by a counted event, so listeners see onInactivity
     * and onInactivitySetBack in alternation.
     */
    private boolean inactive = false;


    /**
     * Null until the first mouse event, then the square centred on the last pointer position that
     * was seeded or counted.
     */
    private Rectangle currentBorder = null;


    private final int rectSideLength;

    private final Timer inactivityTimer;

    private final List<InactivityListener> listeners = Collections.synchronizedList(new LinkedList<>());

    private static final Logger LOGGER = LoggerFactory.getLogger(InactivityDetectorImpl.class);

    public InactivityDetectorImpl( int rectSideLength) {
        this.inactivityTimer = new Timer((int) TimeUnit.MINUTES.toMillis(INACTIVITY_THRESHOLD_IN_MINUTES), this::onTimerTimeOut);
        this.inactivityTimer.setCoalesce(false);
        // Ticks keep coming after the first timeout, and onTimerTimeOut ignores them while already
        // inactive.
        this.inactivityTimer.setRepeats(true);
        // This is a static setting, so it affects every Swing Timer in the process.
        Timer.setLogTimers(false);
        this.rectSideLength = rectSideLength;
    }

    @Override
    public void subscribe(InactivityListener listener) {
        listeners.add(listener);
        LOGGER.info("{} has been added as a listener of Inactivity Detector", listener);
    }

    @Override
    public void unsubscribe(InactivityListener listener) {
        listeners.remove(listener);
        LOGGER.info("{} has been removed as a listener of Inactivity Detector", listener);
    }

    private void onTimerTimeOut(ActionEvent e) {
        if(!inactive){
            LOGGER.info("Inactivity Timer timed out. Setting tool to inactive ...");
            inactive = true;
            fireOnInactivityEvent();
        }
    }

    private void fireOnInactivityEvent() {
        listeners.forEach(listener -> listener.onInactivity());
    }

    private void fireOnInactivitySetBackEvent() {
        listeners.forEach(listener -> listener.onInactivitySetBack());
    }

    @Override
    public void start() {
        // restart() cancels any pending tick, so calling start() twice begins the full delay anew.
        inactivityTimer.restart();
        Toolkit.getDefaultToolkit().addAWTEventListener(this, USER_EVENTS);
    }

    @Override
    public void stop() {
        inactivityTimer.stop();
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }

    @Override
    public int getDetectionThresholdSetting() {
        return INACTIVITY_THRESHOLD_IN_MINUTES;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        if (!isFakeAction(event)) {
            // Only a running timer is restarted, so events dispatched after stop() do not revive
            // it.
            if (inactivityTimer.isRunning()) {
                inactivityTimer.restart();
            }
            if (inactive) {
                LOGGER.info("Activity detected during inactivity state. Setting tool to active ...");
                inactive = false;
                fireOnInactivitySetBackEvent();
            }
        }
    }

    // Mouse events inside the square around the last accepted position are ignored as jitter
    private boolean isFakeAction(AWTEvent event) {
        if(event instanceof MouseEvent){
            MouseEvent mouseEvent = (MouseEvent) event;
            int actualX = mouseEvent.getXOnScreen();
            int actualY = mouseEvent.getYOnScreen();
            // The first mouse event only seeds the square and never counts as activity.
            if (currentBorder == null) {
                currentBorder = buildRect(actualX, actualY);
                return true;
            } else {
                // Rectangle.contains includes the left and top edges and excludes the right and
                // bottom ones.
                if (currentBorder.contains(actualX, actualY)) {
                    return true;
                } else {
                    currentBorder = buildRect(actualX, actualY);
                    return false;
                }
            }
        }
        // Key events always count as activity.
        return false;
    }

    private Rectangle buildRect(int actualX, int actualY) {
        // With side length 10 and pointer (100, 200) the square is x 95 to 104, y 195 to 204, and
        // with an odd length of 5 the offset truncates to 2.
        return new Rectangle(actualX - this.rectSideLength / 2, actualY - this.rectSideLength / 2, rectSideLength, rectSideLength);
    }


}
