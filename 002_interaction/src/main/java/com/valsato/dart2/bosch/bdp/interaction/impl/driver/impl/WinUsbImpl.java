/*
 * Exposes the native USB library through the WinUsb interface as a lazily created singleton.
 * Construction extracts and loads the library through WinUsbLoader, and each device call checks
 * its arguments before forwarding to the JNA mapping. disposeInstance unloads the library and
 * clears the singleton, so the next getInstance loads it again. Device handles and buffers travel
 * as JNA Pointers and arrays supplied by the caller.
 */
package com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl;

import com.valsato.dart2.bosch.bdp.interaction.impl.driver.WinUsb;
import com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.jna.WinUsbJna;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper for native BdWinUsb{32,64}.dll library.
 */
public class WinUsbImpl implements WinUsb {
    private static final Logger LOGGER = LoggerFactory.getLogger(WinUsbImpl.class);

    private static WinUsbImpl instance = null;
    private WinUsbJna winUsbApiLib;
    private WinUsbLoader winUsbApiLoader;

    private WinUsbImpl() throws IOException {
        // Any Throwable, including the UnsatisfiedLinkError raised on a non-Windows platform, is
        // wrapped in IOException, so getInstance reports every load failure as one checked
        // exception.
        try {
            winUsbApiLoader = new WinUsbLoader();
            winUsbApiLib = winUsbApiLoader.loadLibrary();
        } catch (Throwable ex) {
            throw new IOException("Failed to load native Windows USB library", ex);
        }
    }

    /**
     * Get singleton instance of this class.
     * @return singleton object
     * @throws IOException if the native Windows library can't be loaded
     */
    public static WinUsb getInstance() throws IOException {
        // The instance is created on the first call, and again on the first call after
        // disposeInstance has reset the static field.
        if (instance == null) {
            instance = new WinUsbImpl();
        }

        return instance;
    }

    @Override
    public void disposeInstance() {
        // The loader is set to null after unloading, so a second disposeInstance on the same
        // object does nothing.
        if (winUsbApiLoader != null) {
            winUsbApiLoader.unloadLibrary();
            winUsbApiLoader = null;
            // Resetting the static field makes getInstance build and load a fresh instance.
            disposeMe();
        }
    }

    private static void disposeMe() {
        instance = null;
    }

    @Override
    public int open(Pointer deviceData, String path) {
        // The null checks run in Java before the native call, so a null argument raises
        // IllegalArgumentException instead of reaching native code.
        if (deviceData != null && path != null) {
            return winUsbApiLib.OpenDevice(deviceData, path);
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public void close(Pointer deviceData) {
        // Unlike open, close treats a null deviceData as a no-op rather than an error.
        if (deviceData != null) {
            winUsbApiLib.CloseDevice(deviceData);
        }
    }

    @Override
    public void setUsbConnectionStateListener(WinUsbJna.UsbDeviceConnectionStateListener listener, String guid) {
        if (listener != null && guid != null ) {
            // The GUID is handed over as a WString, which JNA passes as a wide-character string.
            winUsbApiLib.CmRegisterNotification(listener, new WString(guid));
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public void unsetUsbConnectionStateListener(WinUsbJna.UsbDeviceConnectionStateListener listener, String guid) {
        if (listener != null && guid != null ) {
            winUsbApiLib.CmUnregisterNotification(listener, new WString(guid));
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public boolean getUsbDeviceDetail(Pointer deviceInfo, String path) {
        if (deviceInfo != null && path != null) {
            return winUsbApiLib.GetUsbDeviceDetail(deviceInfo, path);
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public boolean queryDeviceEndpoints(Pointer winusbHandle, Pointer bUsbEndpoints) {
        if (winusbHandle != null && bUsbEndpoints != null) {
            return winUsbApiLib.QueryDeviceEndpoints(winusbHandle, bUsbEndpoints);
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public boolean write(Pointer winusbHandle, short pipeOutId, byte[] buffer) {
        if (winusbHandle != null && buffer != null) {
            final int length = buffer.length;
            // The native length is always the whole array length, so sending 3 bytes needs a
            // 3-byte array; an empty array is rejected.
            if (length == 0) {
                throw new IllegalArgumentException("Zero length buffer not allowed");
            }
            return winUsbApiLib.Write(winusbHandle, pipeOutId, buffer, length);
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public int read(Pointer winusbHandle, short pipeInId, byte[] buffer, IntByReference lengthTransferred) {
        if (winusbHandle != null && buffer != null) {
            if (buffer.length == 0) {
                throw new IllegalArgumentException("Zero length buffer not allowed");
            }

            // If lengthTransferred is null, a throwaway IntByReference receives the count, so the
            // native side always has an int to write and the caller simply gets no count.
            return winUsbApiLib.Read(winusbHandle, pipeInId,
                    buffer, Optional.ofNullable(lengthTransferred).orElse(new IntByReference()));
        } else {
            throw new IllegalArgumentException("Parameters may not be null");
        }
    }

    @Override
    public int setTransferTimeoutPolicy(Pointer winHandle, short pipeId, int timeout) {
        // These pass-through methods check no arguments before calling native code.
        return winUsbApiLib.SetTransferTimeoutPolicy(winHandle, pipeId, timeout);
    }

    @Override
    public int getTransferTimeoutPolicy(Pointer winHandle, short pipeId) {
        IntByReference timeout = new IntByReference();
        int status = winUsbApiLib.GetTransferTimeoutPolicy(winHandle, pipeId, timeout);
        // A negative status becomes -1; otherwise the value written into the reference is
        // returned. For example, status 0 with a stored 5000 returns 5000.
        if (status < 0) {
            return -1;
        }

        return timeout.getValue();
    }

    @Override
    public int controlTransfer(Pointer winHandle, byte requestDirection, byte requestType, byte recipient, byte request, short value, short index, byte[] data, short length) {
        // The length is passed as given and is not derived from data.length.
        return winUsbApiLib.ControlTransfer(winHandle, requestDirection, requestType, recipient,
                request, value, index, data, length);
    }
}
