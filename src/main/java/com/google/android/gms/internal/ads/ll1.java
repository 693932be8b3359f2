/*
 * Process-wide cache, reached through the static instance c, that maps protobuf message classes to
 * entries built on first use. On a miss, the lookup checks that the class extends an accepted base
 * type and asks the factory for the class's info. It then builds the entry in one of six ways,
 * chosen by a flag bit in that info, by whether the class extends bk1, and by what b() returns.
 * The entry is published with putIfAbsent, so concurrent first lookups share one instance.
 */
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class ll1 {
    public final ConcurrentHashMap b = new ConcurrentHashMap();
    public final xk1 a = new xk1();

    public static final ll1 c = new ll1();

    // Returns the cached entry for the class, building and caching it on first request
    public final rl1 a(Class cls) {
        Charset charset = kk1.a;
        // A null class fails here with a NullPointerException naming messageType, before it can
        // reach the map, which itself rejects null keys.
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap cache = this.b;
        rl1 entry = (rl1) cache.get(cls);
        if (entry == null) {
            xk1 factory = this.a;
            factory.getClass();
            Class cls2 = sl1.a;
            // A class passes only if it is assignable to bk1 or to sl1.a; when sl1.a is null,
            // every class passes this check.
            if (!bk1.class.isAssignableFrom(cls)) {
                Class cls3 = sl1.a;
                if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            cl1 info = factory.a.a(cls);
            nl1 rawInfo = (nl1) info;
            // When bit value 2 is set in the info's flags, the entry is a gl1 built from the raw
            // data; otherwise fl1.y builds it from the full info.
            if ((rawInfo.d & 2) == 2) {
                boolean assignable = bk1.class.isAssignableFrom(cls);
                zi1 data = rawInfo.a;
                if (assignable) {
                    entry = new gl1(sl1.c, uj1.a, data);
                } else {
                    vl1 provider = sl1.b;
                    tj1 support = uj1.b;
                    // Classes that do not extend bk1 need the support object from uj1.b; when it
                    // is null, building stops with IllegalStateException instead of producing an
                    // entry without it.
                    if (support == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    entry = new gl1(provider, support, data);
                }
            } else if (bk1.class.isAssignableFrom(cls)) {
                // When b() returns 2, the expression is 1 and the support argument is passed as
                // null; for any other value, such as 3, uj1.a is passed here, or uj1.b in the
                // non-bk1 branch below.
                if (rawInfo.b() - 1 != 1) {
                    int ignoredIl1 = il1.a;
                    sk1 creator = tk1.b;
                    vl1 provider = sl1.c;
                    tj1 support = uj1.a;
                    int ignoredBl1 = bl1.a;
                    entry = fl1.y(info, creator, provider, support);
                } else {
                    int ignoredIl1 = il1.a;
                    sk1 creator = tk1.b;
                    vl1 provider = sl1.c;
                    int ignoredBl1 = bl1.a;
                    entry = fl1.y(info, creator, provider, null);
                }
            } else if (rawInfo.b() - 1 != 1) {
                int ignoredIl1 = il1.a;
                rk1 creator = tk1.a;
                vl1 provider = sl1.b;
                tj1 support = uj1.b;
                if (support == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                int ignoredBl1 = bl1.a;
                entry = fl1.y(info, creator, provider, support);
            } else {
                int ignoredIl1 = il1.a;
                rk1 creator = tk1.a;
                vl1 provider = sl1.b;
                int ignoredBl1 = bl1.a;
                entry = fl1.y(info, creator, provider, null);
            }
            // If another thread stored an entry first, that entry is returned and this one is
            // dropped, so all callers for a class get the same instance.
            rl1 existing = (rl1) cache.putIfAbsent(cls, entry);
            return existing != null ? existing : entry;
        }
        return entry;
    }
}
