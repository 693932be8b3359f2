/*
 * Immutable pair of a fragment, kept as Object, and an int kind. Implementing the empty
 * SpareHelper interface lets it be stored as one.
 */
package jobs;

import spare.SpareHelper;

/**
 * The holder MainActivity keeps for the Converted page (MainActivity.spareHelper): the fragment
 * and the job kind it was made for. Nothing reads it.
 */
public final class FragmentJob implements SpareHelper {
    public final Object fragment;
    public final int kind;

    public FragmentJob(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
