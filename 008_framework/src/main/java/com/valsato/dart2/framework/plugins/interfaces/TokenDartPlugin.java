package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.TokenInitializationException;

import java.util.Map;

/**
 * This interface describes one specific DART II Token plugin.
 *
 */
public interface TokenDartPlugin extends DartPlugin {

    /**
     * Both lifecycle calls report failure through TokenInitializationException, so a failed
     * tear-down reaches callers the same way as a failed set-up and one handler covers both.
     */
    void initialize() throws TokenInitializationException;

    void uninitialize() throws TokenInitializationException;

    boolean isDongleAvailable();

    /**
     * @return the properties of the token
     */

    Map<String,String> getTokenProperties();

    String getId();

    /**
     *
     * @param object Object which will be encrypted
     * @param options Map to manipulate the behaviour of the token plugin
     * @return the encrypted object
     */
    Object encrypt(String algorithm, Object object, Map<String, Object> options);

    /**
     *
     * @param object Object which will be decrypted
     * @param options Map to manipulate the behaviour of the token plugin
     * @return the decrypted object
     */
    Object decrypt(String algorithm, Object object, Map<String,Object> options);


}
