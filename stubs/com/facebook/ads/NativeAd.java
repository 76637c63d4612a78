/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadableAd {
    /**
     * placementId ignored, unlike the real SDK.
     */
    public NativeAd(Context context, String placementId) {
    }
}
