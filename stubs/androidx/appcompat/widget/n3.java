// Stand-in for a Parcelable.ClassLoaderCreator class that code shrinking merged from several
// libraries' SavedState creators (its kind picks which). Kind 2 re-creates
// coordinator.SavedState (CoordinatorLayout.SavedState), kind 11 ui.sidesheet.SheetSavedState
// (SideSheetBehavior.SavedState).
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import coordinator.SavedState;
import ui.sidesheet.SheetSavedState;

public final class n3 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public n3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 2:
                return new SavedState(source, loader);
            default:
                return new SheetSavedState(source, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new SavedState[size];
            default:
                return new SheetSavedState[size];
        }
    }
}
