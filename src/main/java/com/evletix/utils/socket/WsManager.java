package com.evletix.utils.socket;

/**
 * The app's web-socket link (started by WsService after login, dropped at logout). No socket
 * server is reachable here, so it only keeps whether the link is wanted.
 */
public class WsManager {

    private static WsManager mInstance;
    private boolean connected;

    private WsManager() {
    }

    public static synchronized WsManager getInstance() {
        if (mInstance == null) {
            mInstance = new WsManager();
        }
        return mInstance;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
