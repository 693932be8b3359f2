/*
 * Reads the launch extras, turns a scheme-less path into a file URI, and then builds the error
 * listener and the dialog handler around it before configuring and starting the PDF view's load,
 * all in onCreate. The page-change and load-complete callbacks both go through the same
 * CallbackHolder, which wraps adHelper, so all three share the same listener object. The delete
 * button is the only click registered here, and it only opens a confirmation dialog.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import app.ads.AdHelper;
import app.callbacks.SharedCallback;
import dispatch.CallbackHolder;
import app.document.DocumentResolver;
import app.links.PdfLinkHandler;
import app.pdf.PdfLoadConfig;
import app.reader.ReaderCallback;
import app.scroll.PageScrollHandle;
import app.source.DocumentSource;
import app.ui.ScreenHelpers;
import app.ui.listeners.PdfReaderDialogListener;

import app.compat.CompatActivity;

import java.io.File;

/**
 * The PDF reader: shows the document given as "file_uri" in the PDF view with a "page/count"
 * indicator. A password-protected document makes the view report an error, on which AdHelper (the
 * error listener) asks for the password; "proceed" loads the document again with it. The delete
 * button removes the document after confirmation.
 */
public class PDFReader extends CompatActivity implements View.OnClickListener {
    /**
     * Points at this activity so helpers built in onCreate, such as the scroll handle, get the
     * reader itself.
     */
    public PDFReader activity;
    public PDFView pdfView;
    public TextView pageIndicator;
    public Uri documentUri;
    /**
     * True when the caller passed a content URI; false lets onCreate turn a bare path into a file
     * URI.
     */
    public boolean fromUri;
    // The converted-files record of the document ("pref_string").
    public String prefString;
    // Set once a password was typed into the password dialog.
    public boolean passwordEntered;
    // The error listener of the view: primary = the document, secondary = this reader.
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);

        this.activity = this;
        this.pdfView = findViewById(R.id.pdf_view);
        this.pageIndicator = findViewById(R.id.page_indicator);
        findViewById(R.id.pdf_delete).setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra leaves documentUri null; the conversion below is skipped and the null is
        // passed on to DocumentResolver and DocumentSource unchanged.
        this.documentUri = intent.getParcelableExtra("file_uri");
        this.fromUri = intent.getBooleanExtra("from_uri", false);
        this.prefString = intent.getStringExtra("pref_string");
        // Without from_uri the extra names a plain file.
        if (!this.fromUri && this.documentUri != null && this.documentUri.getScheme() == null) {
            this.documentUri = Uri.fromFile(new File(this.documentUri.getPath()));
        }

        // Created before the config because the same instance is the view's error listener and is
        // wrapped by the dialog handler below.
        this.adHelper = new AdHelper(DocumentResolver.resolve(this, this.documentUri), this, 15);
        CallbackHolder dialogHandler = new CallbackHolder(this.adHelper, 11);

        // The same settings ActionClickListener uses when it loads the document with a password.
        PdfLoadConfig config = new PdfLoadConfig(this.pdfView, new DocumentSource(this.documentUri, 17));
        // Vertical scrolling with double-tap zoom, opening at the first page with a spacing of 5
        // between pages.
        config.swipeEnabled = true;
        config.horizontalSwipe = false;
        config.doubleTapEnabled = true;
        config.defaultPage = 0;
        config.antialiasing = true;
        config.spacing = 5;
        config.pageChangeListener = new SharedCallback(dialogHandler, 13);
        config.scrollHandle = new PageScrollHandle(this.activity);
        config.linkHandler = new PdfLinkHandler(this.pdfView);
        config.completeListener = new ReaderCallback(dialogHandler);
        config.errorListener = this.adHelper;
        config.load();
    }

    /**
     * Every view that has this listener opens the confirmation, and only the delete button is
     * registered, so the view is not checked.
     */
    @Override
    public void onClick(View view) {
        // Yes deletes the document and closes the reader; no only dismisses.
        ScreenHelpers.showMessage(this.activity, getString(R.string.delete_pdf_message), getString(R.string.yes), getString(R.string.no),
                new PdfReaderDialogListener(this, 0), new PdfReaderDialogListener(this, 1), false);
    }
}
