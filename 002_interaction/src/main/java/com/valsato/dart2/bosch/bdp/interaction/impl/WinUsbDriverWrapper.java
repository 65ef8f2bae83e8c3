package com.valsato.dart2.bosch.bdp.interaction.impl;

import com.valsato.dart2.bosch.bdp.interaction.api.BdpConnectionService;
import com.valsato.dart2.bosch.bdp.interaction.impl.driver.WinUsb;
import com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.WinUsbImpl;
import com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.jna.WinUsbJna;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple wrapper to the Windows API using JNA. here you can register/unregister yourself as listener for BRC
 * device state changes. First of all it makes sure getting a WinUsb interface and then routing
 * all notifications to the listeners.
 */
class WinUsbDriverWrapper implements WinUsbJna.UsbDeviceConnectionStateListener {

  private static final Logger LOGGER = LoggerFactory.getLogger(WinUsbDriverWrapper.class);

  /**
   * The BRC GUID - necessary to receive the related notifications from the Windows OS.
   */
  private static final String BRC_GUID = "{568BC6B2-FB6A-4CFD-9500-7A57ABA997F5}"; //$NON-NLS-1$

  /**
   * A listener is held at most once, because addListener checks for it before adding.
   */
  private List<BdpConnectionService.BdpDeviceConnectionListener> listeners = new ArrayList<>();
  private WinUsb driver;
  /**
   * The driver callback is set once and never unset here. Removing the last listener leaves it
   * active, and events then reach an empty list.
   */
  private boolean areCallbacksAlreadyEnabled = false;

  /**
   * Gets the WinUsb driver instance.
   *
   * @throws IOException   in case of any problem using the WinUsb interface
   */
  WinUsbDriverWrapper() throws IOException {
    driver = WinUsbImpl.getInstance();
  }

  void registerForBdpDeviceConnectionEvents(BdpConnectionService.BdpDeviceConnectionListener connectionListener) {
    addListener(connectionListener);
    enableCallbacks();
  }

  private void addListener(BdpConnectionService.BdpDeviceConnectionListener connectionListener) {
    // avoid doing it twice
    if (!listeners.contains(connectionListener)) {
      LOGGER.trace("Register '{}' for BDP device connection state change events", connectionListener);
      listeners.add(connectionListener);
    }
  }

  private void enableCallbacks() {
    // avoid doing it twice
    if (!areCallbacksAlreadyEnabled) {
      // The wrapper itself is the single driver listener and passes each event on to all
      // registered listeners.
      driver.setUsbConnectionStateListener(this, BRC_GUID);
      areCallbacksAlreadyEnabled = true;
    }
  }

  void unregisterForBdpDeviceConnectionEvents(BdpConnectionService.BdpDeviceConnectionListener connectionListener) {
    LOGGER.trace("Unregister '{}' for BDP device connection state change events", connectionListener);
    listeners.remove(connectionListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onStateChanged(boolean isConnected, String usbDeviceLabel) {
    // The thread is renamed only while dispatching and gets a random digit, e.g.
    // 'WinUsbDriver-Thread7'. The old name is restored after all listeners have run.
    String previousThreadName = getCurrentThreadNameAndSetNewOne("WinUsbDriver-Thread");
    LOGGER.debug("Received 'BDP device connection state change event': connected={}, path={}", isConnected,
        usbDeviceLabel);
    listeners.forEach(listener -> listener.onBdpDeviceConnectedChanged(isConnected));
    // restore the original name unchanged
    Thread.currentThread().setName(previousThreadName);
  }

  private String getCurrentThreadNameAndSetNewOne(String newThreadName) {
    String previousThreadName = Thread.currentThread().getName();
    setThreadName(newThreadName);
    return previousThreadName;
  }

  private void setThreadName(String threadName) {
    // The upper bound is exclusive, so the suffix is always one digit from 0 to 9.
    int randomNumber = RandomUtils.nextInt(0, 10);
    Thread.currentThread().setName(threadName + randomNumber);
  }
}
