/*
 * Mutable holder behind ConnectResponseDto: each setter stores the given value or reference and
 * each getter returns it unchanged, with no copying or checks. Jackson fills it through the
 * setters when reading and reads it through the getters when writing; toString shows only the
 * accepted flag.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.awt.Rectangle;
import java.util.Map;

public class ConnectResponseDtoImpl implements ConnectResponseDto {

    /**
     * Defaults to false, so toString prints session accepted = false until setResponse(true) is
     * called.
     */
    private boolean response;

    private Rectangle[] screens;

    private OperatingSystem operatingSystem;

    private Map<String, String> persistenceInfo;

    /**
     * Starts as true, so JSON without an ibd property, or an object whose setIbdDongle was never
     * called, still reports the dongle as in use.
     */
    private boolean ibdMode = true;

    private Map<Integer, Boolean> modifiers;

    @Override
    public Map<String, String> getPersistenceInfo() {
        return persistenceInfo;
    }

    @Override
    public void setPersistenceInfo(final Map<String, String> persistenceInfo) {
        this.persistenceInfo = persistenceInfo;
    }

    @Override
    public Rectangle[] getScreens() {
        return screens;
    }

    @Override
    public void setScreens(final Rectangle[] screens) {
        this.screens = screens;
    }

    @Override
    public OperatingSystem getOperatingSystem() {
        return operatingSystem;
    }

    @Override
    public void setOperatingSystem(final OperatingSystem operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    @Override
    public boolean getResponse() {
        return response;
    }

    @Override
    public void setResponse(final boolean response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "session accepted = " + response;
    }

    @Override
    public Map<Integer, Boolean> getModifiers() {
        return modifiers;
    }

    @Override
    public void setModifiers(final Map<Integer, Boolean> modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public boolean isIbdDongle() {
        return ibdMode;
    }

    @Override
    public void setIbdDongle(final boolean ibdUsage) {
        this.ibdMode = ibdUsage;
    }

}
