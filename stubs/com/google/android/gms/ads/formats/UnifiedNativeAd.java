// Stand-in replacing AdMob's UnifiedNativeAd (no registry serves the old ads API): the type of a
// loaded native ad; the ad stand-in never loads one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
