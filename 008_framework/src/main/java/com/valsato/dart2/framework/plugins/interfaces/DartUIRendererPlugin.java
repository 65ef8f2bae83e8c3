package com.valsato.dart2.framework.plugins.interfaces;

/**
 * DartUIRendererPlugin is used in combination with the Dart2Launcher that
 * provides the main() method. During application starts, the main() method will
 * discover all plugins implementing {@link DartUIRendererPlugin} and execute
 * its methods thus providing a GUI able to provide feedback available while
 * DART is starting.
 */
public interface DartUIRendererPlugin extends DartPlugin {

    /**
     * This enum describes the different stages the DART framework goes through during
     * its initialization process.
     */
    public enum PreloadStage {

        /**
         * When this stage is reached, the DART framework is starting through.
         */
        INITIALIZING,
        /**
         * When this stage is reached, the DART framework is loading its plugins.
         */
        LOAD_PLUGIN,
        /**
         * When this stage is reached, the DART framework is starting the services identified during the plugin startup above.
         */
        START_SERVICES,
        /**
         * At this stage, DART startup is done. This is usually where a splash screen should be removed.
         */
        DONE;
    }

    /**
     * This method is called when the framework enters a new stage and allows for
     * displaying a splash screen.
     *
     * @param stage current PreloadStage depending on the framework's initialization process
     * @param receiver the plugin that actually showed the splash screen
     */
    void showSplash(PreloadStage stage, DartPlugin receiver);

    /**
     * This method is called when a fatal application start error occurred and
     * allows for showing an error message and after user confirmation a
     * shutdown of the application.
     *
     * @param e if available, a corresponding exception
     * @param willShutdown a flag that indicates if the framework will do a shutdown
     */
    void showError(Exception e, boolean willShutdown);

}
