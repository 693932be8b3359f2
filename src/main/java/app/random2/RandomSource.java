package app.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import checks.NullChecks;
import randomness.RandomBase;

/**
 * Returns the calling thread's ThreadLocalRandom. Use it only on that thread rather than storing
 * it for others.
 */
public final class RandomSource extends RandomBase {

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        NullChecks.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
