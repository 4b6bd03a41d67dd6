// Stand-in for the Google Mobile Ads SDK: only a field's type.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
