package app.di;

import javax.inject.Provider;

/**
 * Caches the first value returned by the wrapped provider and returns it on every later call.
 */
public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();

    /** The provider that this delegates to; cleared once the value is cached */
    public volatile Provider provider;
    /** The cached instance, or {@link #UNINITIALIZED} until the first call */
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = cachedValue;
        // The unlocked read skips the lock once a value is cached. The second read under the lock
        // stops two threads from both calling the provider.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cachedValue;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The provider may call back into this method on the same thread and cache a
                    // value first. A different result from that nested call is rejected.
                    checkRecursion(cachedValue, result);
                    cachedValue = result;
                    // Once the value is cached, the provider is no longer needed, so it is
                    // dropped.
                    provider = null;
                }
            }
        }
        return result;
    }

    /** Fails when a nested call already cached a different value than the one just computed. */
    public static Object checkRecursion(Object one, Object two) {
        if (one != UNINITIALIZED && one != two) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + one + " & " + two + ". This is likely due to a "
                + "circular dependency.");
        }
        return two;
    }
}
