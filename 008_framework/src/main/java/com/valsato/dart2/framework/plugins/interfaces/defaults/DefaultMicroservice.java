/*
 * Records where a class's code was loaded from, plus a list of alias strings, and exposes both
 * through the Microservice interface. The location is fixed at construction, while aliases
 * accumulate through addAlias.
 */
package com.valsato.dart2.framework.plugins.interfaces.defaults;

import com.valsato.dart2.framework.plugins.interfaces.Microservice;

import java.net.URL;
import java.security.ProtectionDomain;
import java.util.LinkedList;
import java.util.List;

public class DefaultMicroservice implements Microservice {

    private final URL location;
    private final List<String> aliases = new LinkedList<>();

    /**
     * The location is the code source of the given class's protection domain, such as the jar or
     * directory that class was loaded from.
     */
    public DefaultMicroservice(Class<?> clazz) {
        ProtectionDomain protectionDomain = clazz.getProtectionDomain();
        this.location = protectionDomain.getCodeSource().getLocation();
    }

    public void addAlias(String aliasurl)
    {
        this.aliases.add(aliasurl);
    }

    @Override
    public URL getApplicationContainerURL() {
        return this.location;
    }

    @Override
    public String[] getAliases() {
        // Returns a new array in insertion order, and keeps any duplicates that addAlias received.
        return this.aliases.toArray(new String[this.aliases.size()]);
    }
    
}
