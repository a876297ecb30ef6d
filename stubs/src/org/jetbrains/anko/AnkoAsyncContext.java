// Stand-in for Anko commons (org.jetbrains.anko, not served): the receiver of a doAsync task, holding its object weakly.
package org.jetbrains.anko;

import java.lang.ref.WeakReference;

public final class AnkoAsyncContext<T> {
    private final WeakReference<T> weakRef;

    public AnkoAsyncContext(WeakReference<T> weakRef) {
        this.weakRef = weakRef;
    }

    public WeakReference<T> getWeakRef() {
        return weakRef;
    }
}
