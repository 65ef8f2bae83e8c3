package com.valsato.dart2.bosch.bdp.interaction.api;

/**
 * Provides access to status information and information about BDP installation and BDP process state.
 */
public interface BdpConnectionService {

  /**
   * Register for notifications about state changes of the BDP device.
   *
   * @param connectionListener the listener to be notified
   * @throws BdpInteractionException thrown on failures during registering
   */
  void registerForBdpDeviceConnectionEvents(BdpDeviceConnectionListener connectionListener) throws BdpInteractionException;

  /**
   * Unregister notifications about state changes of the BDP device.
   *
   * @param connectionListener the listener to be notified
   * @throws BdpInteractionException thrown on failures during registering
   */
  void unregisterForBdpDeviceConnectionEvents(BdpDeviceConnectionListener connectionListener) throws BdpInteractionException;

  /**
   * Returns whether a BDP installation was found or not.
   *
   * @return 'true' in case of BDP is installed; else 'false'
   * @throws BdpInteractionException thrown on failures during checking the installation
   */
  boolean isBdpInstalled() throws BdpInteractionException;

  /**
   * Returns whether the BDP application is currently running or not.
   *
   * @return 'true' in case of BDP running; else 'false'
   * @throws BdpInteractionException thrown on failures during checking the BDP execution state
   */
  boolean isBdpRunning() throws BdpInteractionException;

  /**
   * Starts BDP in case of having a BDP installation on the IT-client. It does not make sure it is only started
   * once.
   *
   * @throws BdpInteractionException thrown on failures during starting the BDP. Or in case of no BDP installation was found on the IT-client.
   */
  void startBdp() throws BdpInteractionException;

  /**
   * Event interface to register for BDP device connection state changing events.
   */
  interface BdpDeviceConnectionListener {

    /**
     * Called out when BDP device gets connected or disconnected.
     *
     * @param isConnected 'true': if BDP device is connected to the IT-client; 'false': else
     */
    void onBdpDeviceConnectedChanged(boolean isConnected);
  }
}
