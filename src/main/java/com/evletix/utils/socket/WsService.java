/*
 * Service that, on each start, marks the shared WsManager link as connected and asks the system to
 * restart it if it is killed; onBind returns null, so clients cannot bind.
 */
package com.evletix.utils.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started after login to hold the web-socket link.
 */
public class WsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WsManager.getInstance().connect();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
