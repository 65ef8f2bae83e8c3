package com.valsato.dart2.bosch.inactivitydetector.impl;

import com.valsato.dart2.bosch.inactivitydetector.api.InactivityDetector;

public class InactivityDetectorFactory {

    private final int settingsRectSideLenght;

    /**
     * Side length, in screen pixels, of the square within which mouse movement is ignored.
     */
    public InactivityDetectorFactory(int settingsRectSideLenght) {
        this.settingsRectSideLenght = settingsRectSideLenght;
    }

    public InactivityDetector createInactivityDetectorInstance() {
        return new InactivityDetectorImpl(settingsRectSideLenght);
    }

}
