/*
 * Saves and restores a side sheet's state value across instance-state saves. When saving, the
 * value comes from the behavior's h; when restoring, it comes from the parcel.
 */
package ui.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.n3;

import sidesheet.SideSheetBehavior;

public final class SheetSavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<SheetSavedState> CREATOR = new n3(11);

    public final int state;

    public SheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads the int after the super constructor has consumed the super state, which matches
        // the order in writeToParcel.
        state = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The super state goes first and the int second, and the reading constructor depends on
        // this order.
        parcel.writeParcelable(getSuperState(), i);
        parcel.writeInt(state);
    }

    public SheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        state = sideSheetBehavior.h;
    }
}
