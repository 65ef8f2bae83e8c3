package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;

import java.util.Observer;

/**
 * Implementing this interface a class is a plugin providing access to a hardware interface.
 */
public interface HardwareInterfaceDartPlugin extends DartPlugin {
    public void subscribe(Observer observer, boolean status);
    public void unsubscribe(Observer observer);

    /**
     * One init overload per driver style; both driver types are used raw, without a device type
     * argument.
     */
    public void init(AsyncronousDriverDartPlugin driver) throws HardwareInterfaceException;
    public void init(SynchronousDriverDartPlugin driver) throws HardwareInterfaceException;

    public void stop();
}
