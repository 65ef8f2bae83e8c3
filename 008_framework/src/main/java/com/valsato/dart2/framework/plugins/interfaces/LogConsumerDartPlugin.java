package com.valsato.dart2.framework.plugins.interfaces;

/**
 * A log consumer typically will consume java.util.logging log messages
 * like those resulting from framework logging.
 * A Log consumer will automatically be wired to the logging environment.
 */
public interface LogConsumerDartPlugin extends DartPlugin {

}
