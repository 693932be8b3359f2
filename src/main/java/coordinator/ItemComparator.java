/*
 * A comparator whose kind, fixed at construction, picks one ordering: views by elevation or by top
 * edge, prefetch records, Long values, Messages by getWhen time, or strings from their fifth
 * character. compare casts its arguments to the type that kind expects, so any other type throws
 * ClassCastException.
 */
package coordinator;

import android.os.Message;
import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import support.PrefetchRecord;
import viewsupport.ViewElevation;
import viewsupport.ViewHelper;

public final class ItemComparator implements Comparator {
    public final int kind;

    @Override // java.util.Comparator
    public int compare(Object lhs, Object rhs) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 share compareViews, which branches on kind again. Kind 0 puts the
                // higher Z first, and kind 3 orders by top; for example, tops 40 and 10 give 30,
                // so the view at 10 sorts first.
                return compareViews((View) lhs, (View) rhs);
            case 1:
            {
                PrefetchRecord p1 = (PrefetchRecord) lhs;
                PrefetchRecord p2 = (PrefetchRecord) rhs;

                if ((p1.view == null) != (p2.view == null)) {
                    // View 없는 놈은 뒤로
                    return p1.view == null ? 1 : -1;
                }

                if (p1.immediate != p2.immediate) {
                    // immediate 먼저
                    return p1.immediate ? -1 : 1;
                }

                // distance 내림차순 (큰 값 먼저)
                int cmp = p2.distance - p1.distance;
                if (cmp != 0) {
                    return cmp;
                }

                // position 오름차순 (작은 값 먼저)
                cmp = p1.position - p2.position;
                if (cmp != 0) {
                    return cmp;
                }

                return 0;
            }
            case 2:
                // Kind 2 orders boxed Longs ascending.
                return Long.compare(((Long) lhs).longValue(), ((Long) rhs).longValue());
            case 3:
                return compareViews((View) lhs, (View) rhs);
            case 4:
                // Kind 4 orders Messages by their getWhen time, earliest first.
                Long l1 = Long.valueOf(((Message) lhs).getWhen());
                Long l2 = Long.valueOf(((Message) rhs).getWhen());
                if (l1 == l2) {
                    return 0;
                }
                if (l1 == null) {
                    return -1;
                }
                if (l2 == null) {
                    return 1;
                }
                return l1.compareTo(l2);
            default:
                // Any kind other than 0 to 4 falls through to the string comparison.
                return compareStrings((String) lhs, (String) rhs);
        }
    }

    public ItemComparator(int i) {
        this.kind = i;
    }

    public final int compareViews(View a, View b) {
        switch (this.kind) {
            case 0:
                WeakHashMap viewMap = ViewHelper.viewMap;
                float firstZ = ViewElevation.getZ(a);
                float secondZ = ViewElevation.getZ(b);
                if (firstZ > secondZ) {
                    return -1;
                }
                return firstZ < secondZ ? 1 : 0;
            default:
                return a.getTop() - b.getTop();
        }
    }

    /**
     * Compares characters from index 4 onward and ignores the first four. If they match up to the
     * shorter length, the shorter string sorts first. For example, "abcdX1" and "zzzzX2" match at
     * index 4 and differ at index 5, which gives -1. Strings of four characters or fewer are
     * ordered by length alone, and null arguments throw.
     */
    public final int compareStrings(String a, String b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        int min = Math.min(a.length(), b.length());
        for (int i = 4; i < min; i++) {
            char charAt = a.charAt(i);
            char charAt2 = b.charAt(i);
            if (charAt != charAt2) {
                return Intrinsics.compare((int) charAt, (int) charAt2) < 0 ? -1 : 1;
            }
        }
        int length = a.length();
        int length2 = b.length();
        if (length == length2) {
            return 0;
        }
        return length < length2 ? -1 : 1;
    }
}
