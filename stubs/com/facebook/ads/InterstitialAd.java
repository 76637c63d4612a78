/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** show() puts up a Toast reading "Ad" in place of a full-screen ad. */
public class InterstitialAd extends LoadableAd {
    private final Context context;

    /**
     * placementId ignored; the real SDK loads ads by it.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
