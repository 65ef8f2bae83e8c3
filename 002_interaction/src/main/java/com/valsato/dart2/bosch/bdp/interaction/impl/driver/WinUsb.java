package com.valsato.dart2.bosch.bdp.interaction.impl.driver;

import com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.jna.WinUsbJna;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

/**
 * Provides key low level functionality for accessing Windows USB devices - mainly serves as a wrapper to the
 * WinUsb.dll interface.
 */
public interface WinUsb {

  /**
   * Disposes the instance.
   */
  void disposeInstance();

  /**
   * Opens a USB device to be readable/writable for further transactions - like reading/ writing using pipes.
   *
   * @param unmanagedHandler to associate: unmanaged handler
   * @param path             of the device to open
   * @return operational return code
   */
  int open(Pointer unmanagedHandler, String path);

  /**
   * Closes/ frees the resources of a USB device opened before by calling open.
   *
   * @param unmanagedHandler to associate: unmanaged handler
   */
  void close(Pointer unmanagedHandler);

  /**
   * Set listener for USB device state changes.
   *
   * @param listener  see description
   * @param guidValue to filter USB devices by associate a specific GUID
   */
  void setUsbConnectionStateListener(WinUsbJna.UsbDeviceConnectionStateListener listener, String guidValue);

  /**
   * Stops notifying the listener about associated USB devices state changes.
   *
   * @param listener  see description
   * @param guidValue to filter USB devices by associate a specific GUID
   */
  void unsetUsbConnectionStateListener(WinUsbJna.UsbDeviceConnectionStateListener listener, String guidValue);

  /**
   * Get device informations about connected USB device with a specific GUID.
   *
   * @param unmanagedHandler to associate: unmanaged handler
   * @param guidValue        to filter USB devices by associate a specific GUID
   * @return 'true' on success; else 'false'
   */
  boolean getUsbDeviceDetail(Pointer unmanagedHandler, String guidValue);

  /**
   * Get pipe informations and setting them for getting used/ associated. Has to be called - at least for
   * initializing the pipes.
   *
   * @param unmanagedHandler to associate: unmanaged handler
   * @param interfaceHandle to be used for accessing the USB device
   * @return 'true' on success; else 'false'
   */
  boolean queryDeviceEndpoints(Pointer unmanagedHandler, Pointer interfaceHandle);

  /**
   * Sends the askCommand bytes on pipe pipeId of a device prepared by open and
   * queryDeviceEndpoints.
   */
  boolean write(Pointer unmanagedHandler, short pipeId, byte[] askCommand);

  /**
   * lengthTransferred is a JNA by-reference out value, so the caller reads from it how many bytes
   * were placed into bdpResult.
   */
  int read(Pointer unmanagedHandler, short pipeId, byte[] bdpResult, IntByReference lengthTransferred);

  /**
   * The timeout is set per pipe and given in milliseconds, so each pipe of the same device can
   * have its own value.
   */
  int setTransferTimeoutPolicy(Pointer unmanagedHandler, short pipeId, int timeoutMillis);

  int getTransferTimeoutPolicy(Pointer unmanagedHandler, short pipeId);

  /**
   * Direction, type and recipient are passed separately, see {@link WinUsbJna.SetupPacket}.
   */
  int controlTransfer(Pointer unmanagedHandler, byte requestDirection, byte requestType, byte recipient, byte request, short value, short index, byte[] data, short length);

}
