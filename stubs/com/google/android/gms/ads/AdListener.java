// Stand-in replacing AdMob's AdListener (no registry serves the old ads API): the ad event the app
// listens for, a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
