/*
 * Contract for detecting a period without user input and notifying subscribed listeners when it
 * starts and ends.
 */
package com.valsato.dart2.bosch.inactivitydetector.api;

public interface InactivityDetector {

    void subscribe(InactivityListener listener);
    void unsubscribe(InactivityListener listener);

    void start();

    void stop();

    int getDetectionThresholdSetting();

    interface InactivityListener{

        void onInactivity();

        void onInactivitySetBack();
    }


}
