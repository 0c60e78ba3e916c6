/*
 * Stand-in for Google Mobile Ads' MobileAds. The ad service is not rebuilt here: this only lets
 * the counter's ad code run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
