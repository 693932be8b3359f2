// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError. The stand-in SDK fails
// every load with NO_FILL (code 3).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Carries no ResponseInfo in this stub, unlike the SDK's LoadAdError, which offers
     * getResponseInfo().
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
