package com.valsato.dart2.bosch.bdp.interaction.api;

/**
 * Represent all possible failures during interacting with BDP.
 */
public class BdpInteractionException extends Exception {

  /**
   * Creates an instance with failure reason specification and causing exception.
   *
   * @param message cause text
   * @param cause   underlying failure/ Exception
   */
  public BdpInteractionException(String message, Exception cause) {
    // The cause is kept so callers can see the IOException or registry reflection failure behind
    // the BDP error.
    super(message, cause);
  }

  /**
   * Creates an instance with failure reason specification (no failure cause).
   *
   * @param message cause text
   */
  public BdpInteractionException(String message) {
    super(message);
  }
}
