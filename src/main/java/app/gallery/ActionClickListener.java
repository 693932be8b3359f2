/*
 * Handles a click on one of four unrelated controls: the integer action picks the branch, and the
 * three Object fields hold that branch's collaborators. Action 0 is a tap on an image-grid cell,
 * which either opens the image list or toggles the cell's selection. Action 1 removes a queued
 * image from the converter, and action 2 reloads a password-protected PDF with the typed password.
 * Any other value offers a choice of output storage locations. Each branch casts the fields to the
 * types its caller passed, so the action number and the argument order must match at construction.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;

import app.ads.AdHelper;
import app.callbacks.SharedCallback;
import app.compat.AlertBuilder;
import app.compat.CompatActivity;
import app.compat.AlertParams;
import app.conversion.SelectionManager;
import app.dialogs.FolderDialogListener;
import dispatch.CallbackHolder;
import app.document.UriDocument;
import app.links.PdfLinkHandler;
import app.list.ItemHolder;
import media.MediaItem;
import app.pdf.PdfLoadConfig;
import app.reader.ReaderCallback;
import app.scroll.PageScrollHandle;
import app.source.DocumentSource;
import app.state.AppState;
import viewmodel.ConverterViewModel;
import app.storage.DataHolder;
import app.ui.listeners.ConverterFilePickListener;

import zalbezo.avif.image.viewer.converter.pdf.PDFReader;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 2 takes the storage-choice branch.
     */
    public final int action;
    public final Object data;
    public final Object extra;
    public final Object owner;

    /**
     * The argument order differs from the field order: the first argument becomes owner, the
     * second data and the third extra.
     */
    public ActionClickListener(Object object, Object mediaItem, Object imageView, int action) {
        this.action = action;
        this.owner = object;
        this.data = mediaItem;
        this.extra = imageView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object object = this.data;
        Object obj = this.extra;
        Object object2 = this.owner;
        switch (action) {
            case 0:
                GalleryAdapter adapter = (GalleryAdapter) object2;
                MediaItem item = (MediaItem) object;
                ImageViewHolder imageHolder = (ImageViewHolder) obj;
                adapter.getClass();
                SelectionManager storage = AppState.selection;
                // Outside selection mode a tap opens the item, passing the whole list and the
                // holder's current position. Nothing happens if no callback is set.
                if (!storage.selectionMode) {
                    ItemClickCallback callback = (ItemClickCallback) adapter.itemCallback;
                    if (callback != null) {
                        callback.onItemClicked((ArrayList) adapter.items, imageHolder.position());
                        break;
                    }
                } else {
                    // Toggles the selection: the new state is the opposite of the stored one, and
                    // the kind-1 listener shows or hides the check mark to match.
                    boolean not_selected = !storage.isSelected(item.path);
                    SelectionManager storage2 = AppState.selection;
                    CheckStateListener checkStateListener = new CheckStateListener(imageHolder, 1);
                    storage2.setSelected(item.path, item, not_selected, checkStateListener);
                    break;
                }
                break;
            case 1:
                ConvertedAdapter convertedAdapter = (ConvertedAdapter) object2;
                ItemHolder holder = (ConverterItemViewHolder) obj;
                ConverterFilePickListener converterFilePickListener = (ConverterFilePickListener) convertedAdapter.helper;
                if (converterFilePickListener != null) {
                    // Uses the holder's current position rather than one captured at bind time, so
                    // the index follows rows that moved after earlier removals.
                    int i = holder.position();
                    ConverterViewModel BDApkPickViewModel = converterFilePickListener.activity.viewModel;
                    Object valueObtained = BDApkPickViewModel.selectedImages.getValue();
                    if (valueObtained == null) {
                        valueObtained = null;
                    }
                    ArrayList sizes = (ArrayList) valueObtained;
                    // Positions outside the list are ignored; for example, a list of 3 images
                    // accepts indices 0 to 2. The shrunk list is then pushed back through
                    // updateImages.
                    if (i < sizes.size()) {
                        sizes.remove(i);
                        BDApkPickViewModel.updateImages(sizes);
                    }
                    break;
                }
                break;
            case 2:
                CallbackHolder dialogHandler = (CallbackHolder) object2;
                EditText inputPassword = (EditText) object;
                Dialog dialog = (Dialog) obj;
                // The typed text is read before the dialog is dismissed.
                String passwordText = inputPassword.getText().toString();
                AdHelper readerBundle = (AdHelper) dialogHandler.target;
                PDFReader pdfReader = (PDFReader) readerBundle.secondary;
                // Flagged before the reload starts.
                pdfReader.passwordEntered = true;
                PDFView pdfView = pdfReader.pdfView;
                Uri uri = ((UriDocument) readerBundle.primary).getUri();
                pdfView.getClass();
                // The document is reopened from its URI with the typed password. The errorListener
                // is the same holder object, so a failed load is reported back to it.
                PdfLoadConfig typePdfView = new PdfLoadConfig(pdfView, new DocumentSource(uri, 17));
                typePdfView.swipeEnabled = true;
                typePdfView.horizontalSwipe = false;
                typePdfView.doubleTapEnabled = true;
                typePdfView.defaultPage = 0;
                typePdfView.antialiasing = true;
                typePdfView.spacing = 5;
                typePdfView.pageChangeListener = new SharedCallback(dialogHandler, 13);
                typePdfView.scrollHandle = new PageScrollHandle(((PDFReader) readerBundle.secondary).activity);
                typePdfView.linkHandler = new PdfLinkHandler(((PDFReader) readerBundle.secondary).pdfView);
                typePdfView.password = passwordText;
                typePdfView.completeListener = new ReaderCallback(dialogHandler);
                typePdfView.errorListener = readerBundle;
                typePdfView.load();
                // Dismissed right after load() returns.
                dialog.dismiss();
                break;
            default:
                DataHolder safFolderHelper = (DataHolder) object2;
                Context context = (Context) object;
                TextView folderPath = (TextView) obj;
                // The context and folder-path view are stored in the holder's status field before
                // any picker or dialog is shown.
                safFolderHelper.status = new AdHelper(context, folderPath, 18);
                // The size of the returned list sets how many storage options are offered, at most
                // three; index 0 of the string array is never used here.
                int storageCount = ((List) new AdHelper((CompatActivity) safFolderHelper.extra, 21).secondary).size();
                String[] stringArray = ((CompatActivity) safFolderHelper.extra).getResources().getStringArray(R.array.storage_options);
                ArrayList locationOptions = new ArrayList();
                if (storageCount > 0) {
                    locationOptions.add(stringArray[1]);
                }
                if (storageCount > 1) {
                    locationOptions.add(stringArray[2]);
                }
                if (storageCount > 2) {
                    locationOptions.add(stringArray[3]);
                }
                // With zero or one location there is nothing to choose, so the directory picker
                // opens at once. For example, a storageCount of 2 gives two options, and the
                // dialog is shown instead.
                if (locationOptions.size() <= 1) {
                    safFolderHelper.openDirectoryPicker(2, false);
                    break;
                } else {
                    CompatActivity appCompatActivity = (CompatActivity) safFolderHelper.extra;
                    // The dialog is built only for a live activity, and the activity is checked
                    // again just before showing, since a dialog cannot be shown for a destroyed
                    // activity.
                    if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
                        AlertBuilder dialogBuilder = new AlertBuilder((CompatActivity) safFolderHelper.extra);
                        AlertParams params = dialogBuilder.params;
                        params.title = params.context.getText(R.string.select_output_folder);
                        CharSequence[] items = (CharSequence[]) locationOptions.toArray(new String[locationOptions.size()]);
                        // Listener kind 1 handles a picked list entry; kind 0 handles the cancel
                        // button.
                        FolderDialogListener listener = new FolderDialogListener(safFolderHelper, 1);
                        dialogBuilder.params.items = items;
                        dialogBuilder.params.itemsListener = listener;
                        FolderDialogListener cancelListener = new FolderDialogListener(safFolderHelper, 0);
                        AlertParams cancelParams = dialogBuilder.params;
                        cancelParams.negativeButtonText = cancelParams.context.getText(R.string.cancel);
                        dialogBuilder.params.negativeButtonListener = cancelListener;
                        Dialog dialog2 = dialogBuilder.create();
                        if (!((CompatActivity) safFolderHelper.extra).isDestroyed()) {
                            dialog2.show();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
