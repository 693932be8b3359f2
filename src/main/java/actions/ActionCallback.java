/*
 * Runs the step that follows an interstitial attempt, chosen by the kind given at construction;
 * onAdFinished is its only behavior. For kind 12 it walks a chain of holders, starting at the
 * AdHelper target, to reach the main screen. It then launches the PDF reader on the helper's
 * primary URI. Every other kind does nothing here.
 */
package actions;

import android.content.Intent;
import android.net.Uri;

import adflow.AdCallback;

import app.ads.AdHelper;
import app.callbacks.OwnerCallback;
import app.ui.listeners.ConversionStartListener;

import dispatch.CallbackHolder;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

/**
 * A step that runs when an interstitial attempt is over, chosen by kind. Kind 12 follows the main
 * screen's images-to-PDF conversion (AdHelper kind 14, the target): the new PDF (the helper's
 * primary) opens in the PDF reader, with the record key of that output. Other kinds only carry
 * their target to whoever unwraps them.
 */
public final class ActionCallback implements AdCallback {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdFinished() {
        switch (kind) {
            case 12: {
                AdHelper helper = (AdHelper) target;
                // The chain AdHelper.secondary, then CallbackHolder.target, then
                // OwnerCallback.owner must hold exactly these types, or this line throws
                // ClassCastException.
                ConversionStartListener listener = (ConversionStartListener) ((OwnerCallback) ((CallbackHolder) helper.secondary).target).owner;
                MainActivity activity = listener.activity;
                Intent pdfReaderIntent = new Intent(activity.activity, PDFReader.class);
                // helper.primary must be a Uri or null, or the cast fails before the reader
                // starts.
                pdfReaderIntent.putExtra("file_uri", (Uri) helper.primary);
                pdfReaderIntent.putExtra("from_uri", true);
                pdfReaderIntent.putExtra("pref_string", activity.pdfOutput);
                activity.startActivity(pdfReaderIntent);
                break;
            }
            default:
                break;
        }
    }
}
