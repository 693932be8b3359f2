// Stand-in for a Dagger Preconditions outline (checkBuilderRequirement with swapped arguments).
package com.google.android.gms.internal.measurement;

public class y5 {
    public static void O(Class cls, Object value) {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
