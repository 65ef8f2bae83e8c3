/*
 * Remote-session client plugin. initialize takes the Swing main frame. connectToServer,
 * connectToClient and disconnectFromClient drive the connection, with clients chosen by session
 * id. Added RemoteClientListeners hear of client-id, connection and session changes, and logRemote
 * forwards messages keyed by level.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;

public interface RemoteClientDartPlugin extends DartPlugin {

    public static interface RemoteClientListener {

        void onClientIDChanged(String clientID);

        void onConnectionStateChanged(boolean connected, String sessionID);

        void onSessionStateChanged(boolean active, String credentialsToken);
    }

    void connectToClient(String sessionID) throws IOException;

    void disconnectFromClient();

    void connectToServer();

    void initialize(JFrame mainFrame) throws IOException;

    <T extends DartPlugin> T getRemotePlugin(Class<T> pluginType);

    Properties getProperties();

    void logRemote(Map<String, String> levelToMessageMap);

    void addListener(RemoteClientListener listener);

    void removeListener(RemoteClientListener listener);
}
