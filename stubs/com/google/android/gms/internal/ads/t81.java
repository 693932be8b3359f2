// Stand-in for a Google Mobile Ads SDK internal (an AsyncCallable-style interface); only the member DataHolder implements.
package com.google.android.gms.internal.ads;

import app.futures.PendingResult;

public interface t81 {
    PendingResult zza() throws u00;
}
