// Stand-in replacing AdMob's AdLoader (no registry serves the old ads API): no native ad is ever
// filled, so the loaded-ad listener is never called and the feed shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private AdLoader() {
    }

    public void loadAd(AdRequest request) {
        // No ad service: nothing is filled.
    }

    public static final class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
