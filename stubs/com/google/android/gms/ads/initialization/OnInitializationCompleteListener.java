// Stand-in replacing AdMob's OnInitializationCompleteListener (no registry serves the old ads API).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
