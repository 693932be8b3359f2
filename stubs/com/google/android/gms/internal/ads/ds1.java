// Stand-in for a play-services-measurement internal stored long preference (get b(), set a(long)).
package com.google.android.gms.internal.ads;

public class ds1 {
    private long value;

    public long b() {
        return value;
    }

    public void a(long value) {
        this.value = value;
    }
}
