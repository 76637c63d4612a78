/*
 * Static helpers for the UI and for ads: a network check, a font, a pop-in animation, and loaders
 * for banner, interstitial and native ads through the com.facebook.ads SDK. Ad state lives in
 * static fields (the current interstitial, the current native ad and a show counter), so every
 * caller in the process shares it. An interstitial must be loaded with fullScreenLoad before
 * showFullScreen can display it, and each show attempt starts loading the next one. The native ad
 * is likewise reloaded right after it is rendered.
 */
package com.alvevio.tamilvideostatus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.alvevio.tamilvideostatus.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Utils {

    public static byte[] byteArr;
    /**
     * Number of showFullScreen calls since the last show attempt; it is not persisted, so it
     * restarts at 0 with each process.
     */
    static int count;
    /**
     * Holds the most recently created interstitial; each load replaces it, so only the newest one
     * can be shown.
     */
    static public InterstitialAd mInterstitialAd;

    public static boolean flagFail;
    public static boolean flagFailFull;

    public static String privacyPolicyUrl = "http://privacy-policy.example/p/your-privacy-is-important-to-us.html";


    public static Boolean isOnline(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null active network that is connected or still connecting counts as online at
        // once.
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting() ||
                cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected() && cm.getActiveNetworkInfo().isAvailable()){
            return true;
        }

        // Otherwise every network the manager reports is scanned, and any WIFI or MOBILE one that
        // is both connected and available counts as online.
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()){
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                for (NetworkInfo ni : netInfo) {
                    System.out.println("get network type :::" + ni.getTypeName());
                    if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni
                            .getTypeName().equalsIgnoreCase("MOBILE")))
                        if (ni.isConnected() && ni.isAvailable()) {
                            return true;
                        }
                }
            }
            return false;
        }

        // Active network is connected: confirm reachability with a request
        try {
            URL url = new URL("http://www.google.com");
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setConnectTimeout(3000);
            urlc.connect();
            // Only status 200 counts as online; any other code returns false, and an I/O failure
            // falls through to the final false.
            if(urlc.getResponseCode() == 200){
                return true;
            }else {
                return false;
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Builds a new Typeface from the asset on every call instead of caching one.
     */
    public static Typeface customFont(Context con) {
        return Typeface.createFromAsset(con.getAssets(), "POPPINS-SEMIBOLD_0.TTF");
    }


    public static Interpolator INTERPOLATOR = new OvershootInterpolator();

    /**
     * Starts the view at 90% scale and grows it to full size over 200 ms; the overshoot
     * interpolator makes it pass 1.0 briefly before settling, and a null view is ignored.
     */
    public static void animationPopUp(View v) {

        if (v == null)
            return;
        v.setScaleY(0.9f);
        v.setScaleX(0.9f);

        v.animate().scaleY(1f).scaleX(1f).setDuration(200).setInterpolator(INTERPOLATOR).start();
    }

    public static void loadBanner(LinearLayout layout, Context con) {

        BannerAdLoadFb(layout, con);

    }


    public static void fullScreenLoad(Context con) {

        FullScreenAdLoadFb(con);

    }

    /**
     * Only every fifth call tries to show an ad. For example, calls 1 to 4 just raise count, and
     * call 5 attempts the show and resets count to 0.
     */
    public static void showFullScreen(Context con) {

        count++;

        if (count == 5) {

            ShowFullscreenFb(con);

            count = 0;
        }

    }

    public static NativeAd nativeAd;


    /**
     * Creates a new native ad from the f_native string resource and starts loading it, replacing
     * whatever nativeAd held; the listener only logs results.
     */
    public static void loadNativeFb(Context con) {

        nativeAd = new NativeAd(con, con.getResources().getString(R.string.f_native));

        AdSettings.addTestDevice(Utils.testDeviceId);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("ad", "error");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ad", "load");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    public static void showNativeFb(Context con, LinearLayout mediaViewContainer) {

        // Renders only once loading has finished; otherwise the container keeps its current views.
        if (nativeAd != null && nativeAd.isAdLoaded()) {

            View adView = NativeAdView.render(con, nativeAd, NativeAdView.Type.HEIGHT_300);

            mediaViewContainer.removeAllViews();

            mediaViewContainer.addView(adView);

            // Starts loading a fresh ad right away so the next call has one ready.
            loadNativeFb(con);


        }
    }

    /**
     * Does nothing when the banner id resource is empty. When offline it hides the layout.
     * Otherwise it puts a new 50 dp banner into the layout and starts loading it, and load errors
     * are only logged.
     */
    static public void BannerAdLoadFb(final LinearLayout layout, Context con) {

        new Preferences(con);

        final String f_banner_id = con.getResources().getString(R.string.f_banner);
        Log.d("FB", f_banner_id);
        AdSettings.addTestDevice(testDeviceId);
        if (f_banner_id.equalsIgnoreCase("") || f_banner_id == "") {

        } else {
            AdView adView = new AdView(con, f_banner_id, AdSize.BANNER_HEIGHT_50);
            if (isOnline(con)) {
                layout.setVisibility(View.VISIBLE);
                // Clearing the layout first keeps repeated calls from stacking several banners in
                // it.
                layout.removeAllViews();
                layout.addView(adView);

                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.d("Failed", adError.getErrorMessage() + "");

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        Log.d("Load", "Load");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();
            } else {
                layout.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Only when online does it create a new interstitial in the shared field and start loading it;
     * offline, the previous interstitial stays in place. The listener is empty, so a failed load
     * is silent and isAdLoaded stays false.
     */
    static public void FullScreenAdLoadFb(Context con) {

        new Preferences(con);
        String f_full_id = con.getResources().getString(R.string.f_full);

        if (isOnline(con)) {
            mInterstitialAd = new InterstitialAd(con, f_full_id);

            AdSettings.addTestDevice(testDeviceId);
            mInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            mInterstitialAd.loadAd();


        }


    }

    static public void ShowFullscreenFb(Context con) {

        // Shows the ad only if the current one has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
        // Runs whether or not an ad was shown, so an interstitial still loading is replaced and
        // its load starts over.
        FullScreenAdLoadFb(con);
    }



    /**
     * Passed to AdSettings.addTestDevice by all three ad loaders.
     */
    public static String testDeviceId = "YOUR_TEST_DEVICE_ID";


}
