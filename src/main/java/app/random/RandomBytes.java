/*
 * Hands out random bytes from one shared KeystreamGenerator. The generator is seeded once at class
 * load from 32 SecureRandom bytes. Each call locks the generator, so concurrent callers never
 * interleave its state.
 */
package app.random;

import java.security.SecureRandom;

import support.KeystreamGenerator;

public abstract class RandomBytes {
    public static final KeystreamGenerator random = new KeystreamGenerator();

    public static byte[] generateBytes(final int n) {
        final byte[] array = new byte[n];
        final KeystreamGenerator random = RandomBytes.random;
        synchronized (random) {
            random.generate(0, n, array, array);
            return array;
        }
    }

    static {
        final byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        RandomBytes.random.seed(bytes, bytes.length);
    }
}
