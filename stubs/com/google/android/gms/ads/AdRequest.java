// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (the SDK cannot be had
// here). A request carries nothing; loads made with it never reach a network.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
