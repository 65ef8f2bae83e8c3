package com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;
import java.util.List;

/**
 * JNA mapping of the native BdWinUsb library.
 */
public interface WinUsbJna extends Library {
    /**
     * Maximum length, in WCHARs, of a file or directory name, as returned by the
     * various file APIs.
     */
    public static final int MAX_PATH = 260;

    /**
     * Alternative registration for device connection state changes.
     * @param listener
     * @param guid
     */
    void RegisterForDeviceNotification(UsbDeviceConnectionStateListener listener, WString guid);

    /**
     * Register for USB device connection state changes.
     * The listener is called when a USB device of the given
     * interface GUID is attached or detached.
     *
     * @param listener
     * @param guid
     */
    void CmRegisterNotification(UsbDeviceConnectionStateListener listener, WString guid);

    /**
     * Remove registration callbacks
     * @param listener
     * @param guid
     */
    void CmUnregisterNotification(UsbDeviceConnectionStateListener listener, WString guid);

    /**
     * opens a device indicated by path
     * after call the deviceData has a complete status
     * @param deviceData
     * @param path
     * @return int (positive result - open successfully, negative - open failed)
     */
    int OpenDevice(Pointer deviceData, String path);

    /**
     * clean and close all handlers of a opened device
     * @param deviceData
     */
    void CloseDevice(Pointer deviceData);

    /**
     *  Implementation method to return the device descriptor for a supplied device information handle.
     * @param deviceInfo opened WinUsbHandle
     * @param path devicePath
     * @return
     */
    boolean GetUsbDeviceDetail(Pointer deviceInfo, String path);

    /**
     * query for all endpoints
     * For composite devices goal is to match the first interface Bulk-OUT pipe / Bulk-IN pipe.
     * Currently implemented minimum functionality for single interface (First) and bulk transfer only
     * @param winusbHandle
     * @param bUsbEndpoints
     * @return
     */
    boolean QueryDeviceEndpoints(Pointer winusbHandle, Pointer bUsbEndpoints);

    /**
     * Write data to the USB device
     * @param winusbHandle
     * @param bUsbPipe
     * @param buffer
     * @param length
     * @return true if fine
     */
    boolean Write(Pointer winusbHandle, short bUsbPipe, byte[] buffer, int length);

    /**
     * Read data from the USB device
     * @param winusbHandle
     * @param bUsbPipe
     * @param buffer
     * @param lengthTransferred
     * @return status code -1 if not successful
     */
    int Read(Pointer winusbHandle, short bUsbPipe, byte[] buffer, IntByReference lengthTransferred);

    /**
     * Returns the native status code.
     */
    int SetTransferTimeoutPolicy(Pointer winHandle, short pipeId, int timeout);

    /**
     * The current timeout is written into the timeout argument. WinUsbImpl treats a negative
     * return as failure.
     */
    int GetTransferTimeoutPolicy(Pointer winHandle, short pipeId, IntByReference timeout);

    /**
     *
     * @param winHandle - winusb device device handle
     * @param requestDirection direction
     * @param requestType request type (standard, class, vendor)
     * @param recipient recipient type (device, interface, endpoint, other)
     * @param request
     * @param value
     * @param index
     * @param data
     * @param length
     * @return
     */
    int ControlTransfer(Pointer winHandle, byte requestDirection, byte requestType, byte recipient, byte request, short value, short index, byte[] data, short length);

    /**
     * Every error code (0x81 to 0x83) contains bit 0x80. For example, 0x82 & ECST_ERRORMASK ==
     * 0x80, so one mask test detects any error.
     */
    final class ECommStatus {
        public static final int ECST_IDLE = 0x00000000;
        public static final int ECST_ACTIVE = 0x00000001;
        public static final int ECST_NEWPACKET = 0x00000002;
        public static final int ECST_ERRORMASK = 0x00000080;        // Covers all error statuses
        public static final int ECST_ERROR = 0x00000081;
        public static final int ECST_OVERRUN = 0x00000082;
        public static final int ECST_DISCONNECT = 0x00000083;

        private ECommStatus() {
        }
    }

    /**
     * Values for the separate direction, type and recipient arguments of ControlTransfer. Each
     * group starts at 0, so these are not a combined request byte.
     */
    final class SetupPacket {
        public static final int BMREQUEST_HOST_TO_DEVICE = 0x00;
        public static final int BMREQUEST_DEVICE_TO_HOST = 0x01;
        public static final int BMREQUEST_STANDARD = 0x00;
        public static final int BMREQUEST_CLASS = 0x01;
        public static final int BMREQUEST_VENDOR = 0x02;
        public static final int BMREQUEST_TO_DEVICE = 0x00;
        public static final int BMREQUEST_TO_INTERFACE = 0x01;
        public static final int BMREQUEST_TO_ENDPOINT = 0x02;
        public static final int BMREQUEST_TO_OTHER = 0x03;
    }

    /**
     * class BUSBDEVICEINFO
     */
    class UsbDeviceInfo extends Structure {
        /**
         * JNA lays out fields in the order returned by getFieldOrder. That order must match the
         * native struct, and String fields map to C char pointers.
         */
        public String manufacturer;
        public String product;
        public String serial;
        public short VID;
        public short PID;

        /**
         * These names must match the declared field names exactly, or JNA fails when the structure
         * is used.
         */
        protected List<String> getFieldOrder() {
            return Arrays.asList("manufacturer", "product", "serial", "VID", "PID");
        }
    }

    /**
     * type struct _BUSBPIPE
     */
    class BUsbPipe extends Structure {
        public short pipeType;
        public short pipeId;
        public short maximumPacketSize;
        /**
         * A single byte between shorts. JNA applies native alignment, so padding follows it as in
         * the C struct.
         */
        public byte interval;
        public short maximumBytesPerInterval;
        public short outBytesPerFrame;
        public short isochOutBytesPerFrame;

        protected List<String> getFieldOrder() {
            return Arrays.asList("pipeType", "pipeId", "maximumPacketSize",
                    "interval", "maximumBytesPerInterval", "outBytesPerFrame", "isochOutBytesPerFrame");
        }
    }

    /**
     * type struct _BUSBENDPOINTS*
     */
    class BUsbEndpoints extends Structure {
        /**
         * Nested Structure fields are embedded by value, not as pointers. Reordering them changes
         * the native layout.
         */
        public BUsbPipe bUsbPipeIn;
        public BUsbPipe bUsbPipeOut;

        protected List<String> getFieldOrder() {
            return Arrays.asList("bUsbPipeIn", "bUsbPipeOut");
        }
    }

    /**
     * type struct _DEVICEDATA
     */
    class DeviceData extends Structure {
        public int HandlesOpen;
        /**
         * Pointer fields are 4 or 8 bytes depending on the JVM. The struct size therefore differs
         * between the 32- and 64-bit DLL variants.
         */
        public Pointer WinusbHandle;
        public Pointer DeviceHandle;
        /**
         * An inline array of MAX_PATH bytes. Its size is part of the struct layout and must match
         * the native definition.
         */
        public byte[] DevicePath = new byte[MAX_PATH];

        protected List<String> getFieldOrder() {
            return Arrays.asList("HandlesOpen", "WinusbHandle", "DeviceHandle", "DevicePath");
        }
    }

    /**
     * Callback for USB device attach/detach notifications.
     */
    interface UsbDeviceConnectionStateListener extends Callback {
        /**
         * Invoked from native code. The listener object must stay strongly reachable while
         * registered, or JNA may free the callback after garbage collection.
         */
        void onStateChanged(boolean attached, String deviceName);
    }
}
