/*
 * Provides checks with a way to run an external command and capture its text. Each call sets the
 * command on this instance's process builder proxy, starts it, reads all of standard output and
 * then all of error output as UTF-8, and always ends the process afterwards.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy.ProcessBuilderProxy;
import com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy.ProcessBuilderProxyImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common base class for checks.
 */
abstract class Check extends PluginImpl implements EnvironmentCheckDartPlugin
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Check.class);

    private final ProcessBuilderProxy processBuilder = new ProcessBuilderProxyImpl();

    /**
     * Returns null when the process cannot be started or its streams fail, after logging the
     * IOException. Callers pass that null straight into their results.
     */
    protected String executeShellCommand(String... commandAndParams) {
        String result = null;
        try {
            // The command must be set before start(), since start runs whatever command the proxy
            // currently holds.
            this.processBuilder.command(commandAndParams);
            final Process process = this.processBuilder.start();
            // Both streams are closed and the process is ended once its output is read.
            try (InputStream output = process.getInputStream(); InputStream error = process.getErrorStream()) {
                // For example, output "ok" plus a newline and no error text gives "Standard
                // Output:", newline, "ok", newline, newline, "Error Output:", newline.
                final StringBuilder builder = new StringBuilder("Standard Output:").append(System.getProperty("line.separator"));
                builder.append(
                 IOUtils.toString(output, StandardCharsets.UTF_8)).append(System
                 .getProperty("line.separator"));
                builder.append("Error Output:").append(System.getProperty("line.separator"));
                builder
                 .append(IOUtils.toString(error, StandardCharsets.UTF_8));

                result = builder.toString();
            } finally {
                process.destroy();
            }
        }
        catch (IOException ex) {
            LOGGER.error("Error running process", ex);
        }

        return result;
    }
}
