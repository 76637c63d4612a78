/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
