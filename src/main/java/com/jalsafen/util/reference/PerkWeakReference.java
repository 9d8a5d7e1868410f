package com.jalsafen.util.reference;

import java.lang.ref.WeakReference;

/**
 * A weak reference whose referent can also be taken out at once with {@link #remove()}.
 */
public class PerkWeakReference<T> extends WeakReference<T> {

    public PerkWeakReference(T referent) {
        super(referent);
    }

    /** Returns the referent, or null if it has been collected or cleared, and clears it. */
    public T remove() {
        T referent = get();
        clear();
        return referent;
    }
}
