/*
 * Provider that returns the instance it was built with on every get call.
 */
package app.di;

import javax.inject.Provider;

public final class InstanceFactory implements Provider {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
