/*
 * Passes the command and the start request to one ProcessBuilder.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy;

import java.io.IOException;

public class ProcessBuilderProxyImpl implements ProcessBuilderProxy {
    /**
     * A single builder per proxy: command replaces the stored command, and each start launches
     * whatever was set last.
     */
    private final ProcessBuilder processBuilder;

    public ProcessBuilderProxyImpl() {
        processBuilder = new ProcessBuilder();
    }

    @Override
    public void command(String[] commandAndParams) {
        processBuilder.command(commandAndParams);
    }

    @Override
    public Process start() throws IOException {
        return processBuilder.start();
    }
}
