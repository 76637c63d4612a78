/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: it serves a blank ad. */
package com.facebook.ads;

public interface Ad {
}
