/*
 * Abstraction over configuring and starting an OS process.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy;

import java.io.IOException;

public interface ProcessBuilderProxy {
    public void command(String[] commandAndParams);

    public Process start() throws IOException;
}
