/*
 * Hardware-interface plugin that reads and clears the fault memory of an ECU chosen by a short id.
 * Each entry has a numeric code and a date, plus a caption and detail text produced for the Locale
 * the caller passes in.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;
import com.valsato.dart2.framework.plugins.exceptions.ProtocolException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface FaultMemoryProviderDartPlugin extends HardwareInterfaceDartPlugin {

    List<FaultMemoryEntry> getFaults(short ecuId) throws HardwareInterfaceException, ProtocolException;

    void clearFaults(short ecuId) throws HardwareInterfaceException, ProtocolException;

    public static interface FaultMemoryEntry {
        int getCode();

        Date getDate();

        String getDetail(Locale locale);

        String getCaption(Locale locale);
    }
}
