// Replacement, written from its callers, for the maker's connectivity library (not served by any
// registry): told whether the device is connected, at once when added and on every change.
package com.talvitix.connectivity;

public interface ConnectionListener {
    void onConnectivityChanged(boolean connected);
}
