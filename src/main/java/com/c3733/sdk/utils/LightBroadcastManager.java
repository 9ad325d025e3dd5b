/*
 * Keeps receivers and their filters in two parallel lists and delivers a matching intent by
 * posting one runnable per receiver to the main looper. The receiver therefore runs later on the
 * main thread, with the context set by init. Both public methods lock the manager, but delivery
 * itself runs outside the lock.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside this process: each receiver whose filter matches gets the intent on the main
 * thread, after the sender has returned.
 */
public final class LightBroadcastManager {
    private static final LightBroadcastManager instance = new LightBroadcastManager();
    /**
     * receivers.get(i) pairs with filters.get(i); registerReceiver keeps both lists the same
     * length.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    private final List<IntentFilter> filters = new ArrayList<IntentFilter>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static LightBroadcastManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A receiver registered again keeps one place, with the new filter. */
    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // indexOf compares with equals, so a receiver already present only gets its filter
        // replaced.
        int index = receivers.indexOf(receiver);
        if (index >= 0) {
            filters.set(index, filter);
        } else {
            receivers.add(receiver);
            filters.add(filter);
        }
    }

    public synchronized void sendBroadcast(final Intent intent) {
        for (int i = 0; i < receivers.size(); i++) {
            // Only the intent's action is compared with the filter.
            if (filters.get(i).hasAction(intent.getAction())) {
                final BroadcastReceiver receiver = receivers.get(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // context is read when the runnable runs, so it is null if init was never
                        // called.
                        receiver.onReceive(context, intent);
                    }
                });
            }
        }
    }
}
