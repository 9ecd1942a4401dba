// Stand-in replacing AdMob's InitializationStatus (no registry serves the old ads API): the ad
// stand-in has no mediation adapters, so there is no adapter status to tell.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "no ad adapters";
    }
}
