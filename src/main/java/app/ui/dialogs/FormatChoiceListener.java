/*
 * Defines a callback for a number picked in a format dialog.
 */
package app.ui.dialogs;

/**
 * Receives the choice of a format dialog: an output format of ScreenHelpers.showFormatDialog (0 JPEG, 1 PNG, 2 WEBP,
 * 3 PDF, 4 AVIF) or a conversion direction of the converter dialog (5 from AVIF, 6 to AVIF).
 */
public interface FormatChoiceListener {
    void onFormatChosen(int format);
}
