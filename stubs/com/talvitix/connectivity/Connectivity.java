// Replacement, written from its callers, for the maker's connectivity library (not served by any
// registry): follows the device's default network through ConnectivityManager and tells every
// added ConnectionListener (on the main thread) whether it is connected.
package com.talvitix.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Connectivity {
    private static final List<ConnectionListener> listeners = new ArrayList<>();
    private static ConnectivityManager manager;
    private static boolean connected;

    private Connectivity() {
    }

    /** Adds a listener and tells it the current state; a listener that is a Context (an activity) also gives access to the system service. */
    public static void addConnectionListener(ConnectionListener listener) {
        if (listener instanceof Context) start((Context) listener);
        if (!listeners.contains(listener)) listeners.add(listener);
        listener.onConnectivityChanged(connected);
    }

    public static void removeConnectionListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Reads the current state, and follows the changes of this context's ConnectivityManager. */
    static void start(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
        if (cm == manager) return;
        manager = cm;
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                new Handler(Looper.getMainLooper()).post(() -> update(true));
            }

            @Override
            public void onLost(Network network) {
                new Handler(Looper.getMainLooper()).post(() -> update(false));
            }
        };
        if (Build.VERSION.SDK_INT >= 24) cm.registerDefaultNetworkCallback(callback);
        else cm.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
    }

    private static void update(boolean now) {
        if (now == connected) return;
        connected = now;
        for (ConnectionListener listener : new ArrayList<>(listeners)) listener.onConnectivityChanged(now);
    }
}
