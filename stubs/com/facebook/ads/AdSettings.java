/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

public class AdSettings {
    /** No ad server here: test devices change nothing. */
    public static void addTestDevice(String deviceId) {
    }
}
