/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

/** What InterstitialAd and NativeAd share: loadAd makes the blank ad loaded and says so. */
abstract class LoadableAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronous; the real SDK calls back after fetching.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
