// Stand-in for Google Mobile Ads (not served; no ad service is rebuilt): a banner that shows nothing.
package com.google.android.gms.ads;

/**
 * Unlike the real AdView, this is not a View.
 */
public class AdView {
}
