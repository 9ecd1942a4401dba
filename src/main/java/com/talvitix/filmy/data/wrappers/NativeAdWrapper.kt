/*
 * Wraps a UnifiedNativeAd with a string id as an ItemViewModel.
 */
package com.talvitix.filmy.data.wrappers

import com.google.android.gms.ads.formats.UnifiedNativeAd

data class NativeAdWrapper(override val id: String, val ad: UnifiedNativeAd) : ItemViewModel
