/*
 * Authentication plugin: authenticate turns a login name and password into an AuthenticatedUser,
 * which callers later hand to validate or invalidate. The user object answers permission checks
 * and exposes its Principal and JAAS Subject.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.AuthenticationException;

import java.security.Principal;

import javax.security.auth.Subject;

public interface CredentialsProviderDartPlugin extends DartPlugin {

    public AuthenticatedUser authenticate(String loginName, Object password) throws AuthenticationException;

    public boolean validate(AuthenticatedUser user) throws AuthenticationException;

    public void invalidate(AuthenticatedUser user);

    public static interface AuthenticatedUser {

        boolean hasPermission(String permission) throws AuthenticationException;

        Principal getPrincipal();

        Subject getSubject();
    }
}
