/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** A plain view that reads "Ad". */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        // type ignored; the real SDK sizes by it.
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
