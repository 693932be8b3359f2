// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus
// (no mediation adapters are present, so it carries nothing).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
