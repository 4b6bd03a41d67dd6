// Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt): only a field's type.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
