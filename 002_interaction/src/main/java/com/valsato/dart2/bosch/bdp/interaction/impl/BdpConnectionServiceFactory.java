package com.valsato.dart2.bosch.bdp.interaction.impl;

import com.valsato.dart2.bosch.bdp.interaction.api.BdpConnectionService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory to manage the only existing instance of {@link BdpConnectionService}.
 */
public class BdpConnectionServiceFactory {

  private static final Logger LOGGER = LoggerFactory.getLogger(BdpConnectionServiceFactory.class);

  private static BdpConnectionService instance;

  private BdpConnectionServiceFactory() {
    // Private access
  }

  /**
   * Returns a {@link BdpConnectionService} instance to call the several BDP interaction operations.
   *
   * @return instance to be used
   */
  public synchronized static BdpConnectionService getInstance() {
    // The instance is created lazily under the class lock. It is created even when the USB wrapper
    // is null, so the install and running checks still work.
    if (instance == null) {
      WinUsbDriverWrapper winUsbDriverWrapper = createWinUsbDriverWrapperInstance();
      instance = new BdpConnectionServiceImpl(winUsbDriverWrapper);
    }
    return instance;
  }

  /**
   * Creates an instance to get low level access to USB devices.
   *
   * @return operative instance or 'null' in case of loading the Windows USB driver failed
   */
  private static WinUsbDriverWrapper createWinUsbDriverWrapperInstance() {
    try {
      return new WinUsbDriverWrapper();
    } catch (IOException ex) {
      LOGGER.warn("Windows USB driver instance creation failed! Feature 'detection of Gen3 bikes' disabled!", ex);
      // Returning null is handled on purpose: the service then fails only on listener
      // registration, with a BdpInteractionException, not at creation.
      return null;
    }
  }
}
