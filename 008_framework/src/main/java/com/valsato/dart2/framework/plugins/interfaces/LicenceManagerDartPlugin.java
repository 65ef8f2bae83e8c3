/*
 * Licence plugin: activate and verify turn a key into a Licence and may fail with
 * FailedLoginException or AuthenticationException. create builds a Licence from a property map. A
 * Licence exposes its key, issue date and properties.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.AuthenticationException;

import java.util.Date;
import java.util.Map;

import javax.security.auth.login.FailedLoginException;

public interface LicenceManagerDartPlugin extends DartPlugin {

    Licence activate(String key) throws AuthenticationException, FailedLoginException;

    Licence verify(String key) throws AuthenticationException, FailedLoginException;

    Licence create(Map<String, Object> properties) throws AuthenticationException;

    public static interface Licence {

        String getKey();

        Date getIssueDate();

        Map<String, Object> getProperties();
    }
}
