package com.valsato.dart2.framework.plugins.interfaces;

import java.net.URL;

/**
 * This interface provides methods to allow both the web container as well
 * as application server code to communicate as what endpoint or context
 * a deployed microservice is registered.
 */
public interface Microservice {
    /**
     * The context root is the common base URL of all resources contained within
     * a DART microservice.
     * @return URL of the microservice context root
     */
    public URL getApplicationContainerURL();
    /**
     * In order to search for deployed services, this method provides a means
     * to specify aliases for the microservice.<br>
     * During deployment, all contained resources are accessible
     * via all aliases and the contained {@link LadService}s are including all
     * alias names in their endpoint identification.
     * @return aliases that might be used to look up this microservice
     */
    public String[] getAliases();
}
