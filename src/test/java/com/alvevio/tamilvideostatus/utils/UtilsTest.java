/*
 * Tests Utils' ad helpers, the Preferences store and two UI helpers against the stub Facebook
 * classes. These stubs show an interstitial as a Toast reading "Ad" and render a native ad as a
 * TextView. Utils keeps its ads and call counter in static fields, so each ad test sets them first
 * rather than relying on earlier tests.
 */
package com.alvevio.tamilvideostatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialShowsOnlyALoadedAdOnEveryFifthCall() {
        Utils.count = 0;
        // Setting the counter and an unloaded ad directly gives a known starting point for
        // counting calls.
        Utils.mInterstitialAd = new InterstitialAd(context, "not loaded");
        for (int i = 0; i < 5; i++) {
            Utils.showFullScreen(context);
        }
        assertNull(ShadowToast.getLatestToast());
        // An unloaded ad never shows. The ad is loaded afterwards, so these calls must have asked
        // it to load.
        assertTrue(Utils.mInterstitialAd.isAdLoaded());

        // fullScreenLoad installs a fresh loaded ad while the counter carries on from 5.
        Utils.fullScreenLoad(context);
        InterstitialAd loaded = Utils.mInterstitialAd;
        for (int i = 0; i < 4; i++) {
            Utils.showFullScreen(context);
        }
        assertNull(ShadowToast.getLatestToast());
        // This is the tenth call overall and the fifth since the reload, so the ad shows. A new ad
        // is then created and loaded in its place.
        Utils.showFullScreen(context);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        assertNotSame(loaded, Utils.mInterstitialAd);
        assertTrue(Utils.mInterstitialAd.isAdLoaded());
    }

    @Test
    public void nativeAdFillsTheContainerOnceLoaded() {
        LinearLayout container = new LinearLayout(context);
        Utils.nativeAd = null;
        // With no native ad, nothing is added to the container.
        Utils.showNativeFb(context, container);
        assertEquals(0, container.getChildCount());

        Utils.loadNativeFb(context);
        NativeAd first = Utils.nativeAd;
        Utils.showNativeFb(context, container);
        Utils.showNativeFb(context, container);
        // Two show calls leave one child, so showing replaces the previous view rather than
        // stacking a new one. The first call also swaps in a new loaded ad.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, Utils.nativeAd);
        assertTrue(Utils.nativeAd.isAdLoaded());
    }

    @Test
    public void preferencesAreReadBackByANewStore() {
        Preferences.getInstance(context).setPRE_Type("facebook");
        // The shared instance and a new Preferences object read the same storage. A key never set
        // reads as "".
        assertEquals("facebook", new Preferences(context).getPRE_Type());
        assertEquals("", new Preferences(context).getPRE_G_Banner());
        Preferences prefs = new Preferences(context);
        prefs.setPRE_G_Banner("g banner");
        prefs.setPRE_F_Banner("f banner");
        prefs.setPRE_G_Full("g full");
        prefs.setPRE_F_Full("f full");
        assertEquals("g banner", prefs.getPRE_G_Banner());
        assertEquals("g full", prefs.getPRE_G_Full());
    }

    @Test
    public void fontLoadsAndPopUpSettlesAtFullSize() {
        assertNotNull(Utils.customFont(context));

        View view = new View(context);
        Utils.animationPopUp(view);
        // The pop-up starts at 0.9 scale and reaches full size within 250 ms of looper time.
        assertEquals(0.9f, view.getScaleX(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getScaleY(), 0.001f);
        // A null view must return without throwing, since any exception fails the test.
        Utils.animationPopUp(null);
    }
}
