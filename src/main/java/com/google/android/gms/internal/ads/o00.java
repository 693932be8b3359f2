/*
 * Contract that combines nine parent interfaces with members carrying the same signatures as
 * android.webkit.WebView and android.view.View methods: loading, pause and resume, destruction,
 * history navigation, client setters and measurement. Alongside these sit accessors and setters
 * for related objects such as overlays, the hosting Activity, the Context and the underlying
 * WebView. Because the signatures match, a WebView subclass that implements this interface
 * satisfies those members with its inherited public methods. Only the remaining members need their
 * own implementation.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzl;

import holder.ObjectHolder;
import result.WebViewResult;

public interface o00 extends zza, zzl, sb0, qo, az, wo, kd , h10, e10 {
     lb_2 w();

     WebViewResult F();

     Context zzE();

     void k0();

     void l0();

     /**
      * loadData, loadDataWithBaseURL and loadUrl match WebView's public methods parameter for
      * parameter, so callers can load content through this interface without casting to WebView.
      */
     void loadData(String data, String mimeType, String encoding);

     void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

     void loadUrl(String url);

     void onPause();

     void onResume();

     void o0(String first, String second);

     String R();

     void S(String first, String second);

     void v();

     void x(boolean flag, int value, String text, boolean secondFlag, boolean thirdFlag);

     void A(int value, boolean flag, boolean secondFlag);

     void destroy();

     void Y(ex0 value, gx0 other);

     /**
      * These listener setters match View's, so an implementing view accepts them unchanged.
      */
     void setOnTouchListener(View.OnTouchListener listener);

     void setOnClickListener(View.OnClickListener listener);

     void zzY();

     void zzZ();

     void y(q50 value);

     void p0();

     ak L();

     void z(zzm overlay);

     void t(zzm overlay);

     void M(boolean flag);

     void k(boolean flag);

     zzm s();

     zzm u();

     ex0 g();

     ox0 zzQ();

     ObjectHolder zzO();

     WebView q();

     void a0(boolean flag);

     View zzF();

     Activity zzi();

     void O();

     void b0(g01 value);

     zd o();

     r00 zzN();

     void m0(boolean flag);

     void h0(int value, String text, String otherText, boolean flag, boolean otherFlag);

     /**
      * goBack and canGoBack mirror WebView's history methods, which lets callers test for back
      * history before navigating through the interface alone.
      */
     void goBack();

     boolean canGoBack();

     void E(int value);

     void e(c10 value);

     c10 zzq();

     void i(String text, vz value);

     void setWebViewClient(WebViewClient client);

     void n(String text, o40 value);

     WebViewClient zzH();

     void p(mv0 value);

     wx zzn();

     void e0();

     void K(int value);

     /**
      * getContext through getLayoutParams repeat View's signatures, letting callers read an
      * implementing view's size, position and parent without a cast.
      */
     Context getContext();

     void f0(Context context);

     int getMeasuredWidth();

     int getMeasuredHeight();

     /**
      * Matches View's signature; View's version writes the x and then the y screen coordinate into
      * the first two slots of the passed array.
      */
     void getLocationOnScreen(int[] location);

     ViewParent getParent();

     int getWidth();

     int getHeight();

     ViewGroup.LayoutParams getLayoutParams();

     q50 zzm();

     void j0();

     boolean n0();

     boolean G();

     void Q(yj value);

     void U(ObjectHolder value);

     void X(boolean flag);

     g01 zzR();

     void setBackgroundColor(int color);

     com.google.android.gms.ads.internal.zza zzj();

     void r0(String text, xm value);

     void d0(String text, xm value);

     boolean T();

     void setWebChromeClient(WebChromeClient client);

     boolean N();

     boolean B();

     void D(zzc overlay, boolean flag);

     void H(boolean flag);

     boolean V(int value, boolean flag);

     boolean Z();

     boolean isAttachedToWindow();

     /**
      * Matches View.measure, whose two ints are MeasureSpec-encoded size and mode pairs.
      */
     void measure(int widthMeasureSpec, int heightMeasureSpec);

     gx0 zzP();

}
