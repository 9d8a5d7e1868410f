/*
 * Keeps each referent at most once behind a weak reference and prunes entries whose referent was
 * collected whenever a snapshot is taken. Every public method locks the list, and iteration runs
 * over a copied list of strong references.
 */
package com.jalsafen.util.reference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listeners held weakly. Iteration runs over a snapshot of the live referents, so a listener may
 * remove itself while it is being called.
 */
public class PerkWeakReferenceList<T> implements Iterable<T> {
    private final List<PerkWeakReference<T>> references = new ArrayList<>();

    public synchronized void addReference(T referent) {
        // indexOf compares with ==, so adding the same object twice does nothing, while an equal
        // but distinct object is added.
        if (indexOf(referent) < 0) {
            references.add(new PerkWeakReference<>(referent));
        }
    }

    public synchronized void removeReference(T referent) {
        int index = indexOf(referent);
        if (index >= 0) {
            references.remove(index).clear();
        }
    }

    public synchronized boolean isEmpty() {
        // Taking a snapshot prunes collected entries first, so a list whose listeners were all
        // collected reports empty.
        return snapshot().isEmpty();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return snapshot().iterator();
    }

    private int indexOf(T referent) {
        for (int i = 0; i < references.size(); i++) {
            if (references.get(i).get() == referent) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies live referents while removing collected entries; the strong references in the copy
     * keep listeners alive while they are iterated.
     */
    private List<T> snapshot() {
        List<T> live = new ArrayList<>();
        for (Iterator<PerkWeakReference<T>> it = references.iterator(); it.hasNext(); ) {
            T referent = it.next().get();
            if (referent == null) {
                it.remove();
            } else {
                live.add(referent);
            }
        }
        return live;
    }
}
