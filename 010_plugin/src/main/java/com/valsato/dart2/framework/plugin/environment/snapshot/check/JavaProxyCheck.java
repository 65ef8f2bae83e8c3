/*
 * Asks the JVM's default ProxySelector which proxies it would use for a sample HTTP URI and
 * reports each one as key/value pairs. A proxy with an address yields a hostname pair and a port
 * pair. A proxy without one yields a single "no proxy" pair. Only the selector's configuration is
 * consulted; no connection is opened.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaProxyCheck extends Check
{
    private static final Logger LOGGER = LoggerFactory.getLogger(JavaProxyCheck.class);

    private final ProxySelector defaultProxySelector = ProxySelector.getDefault();
    /**
     * Only the http scheme matters to the selector, so the host and path need not exist.
     */
    private static String URI_BASE_ADDRESS = "http://foo/bar";

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute()
    {
        KeyValueListCheckResultImpl<String, String> result = new KeyValueListCheckResultImpl<String, String>(this);

        try
        {
            // Each returned Proxy becomes one or two pairs below, in the selector's order.
            List<Proxy> proxies = defaultProxySelector.select(new URI(URI_BASE_ADDRESS));

            for (Proxy proxy : proxies)
            {
                // The cast assumes every proxy address is an InetSocketAddress; a DIRECT entry has
                // a null address and reaches the else branch.
                InetSocketAddress addr = (InetSocketAddress)proxy.address();
                if (addr != null)
                {
                    // Keys carry the proxy type, for example an HTTP proxy on port 3128 gives
                    // "HTTP proxy hostname" and "HTTP proxy port" = "3128".
                    result.addKeyValue(String.format("%s proxy hostname", proxy.type().name()), addr.getHostName());
                    result.addKeyValue(String.format("%s proxy port", proxy.type().name()), Integer.toString(addr.getPort()));
                }
                else
                {
                    // For a DIRECT entry this yields the key "DIRECT" with the value "no proxy".
                    result.addKeyValue(proxy.type().name(), "no proxy");
                }
            }
        }
        catch (URISyntaxException ex)
        {
            // The error is only logged, and the result built so far is still returned.
            LOGGER.error("Error in Proxy check", ex);
        }

        return result;
   }
}
