// Stand-in for Google Mobile Ads (not served; no ad service is rebuilt): a request for a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
