// Stand-in for Start.io's com.startapp.sdk.adsbase.Ad, the base of its ad objects.
package com.startapp.sdk.adsbase;

public class Ad {
}
