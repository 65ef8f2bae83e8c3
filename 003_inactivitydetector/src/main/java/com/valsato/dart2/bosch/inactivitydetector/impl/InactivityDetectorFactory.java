/*
 * Creates inactivity detectors that all share the jitter square side length given at construction.
 */
package com.valsato.dart2.bosch.inactivitydetector.impl;

import com.valsato.dart2.bosch.inactivitydetector.api.InactivityDetector;

public class InactivityDetectorFactory {

    private final int rectSideLength;

    public InactivityDetectorFactory(int rectSideLength) {
        this.rectSideLength = rectSideLength;
    }

    /**
     * Each call builds a new, unstarted detector with its own timer and listener list.
     */
    public InactivityDetector createInactivityDetectorInstance() {
        return new InactivityDetectorImpl(rectSideLength);
    }

}
