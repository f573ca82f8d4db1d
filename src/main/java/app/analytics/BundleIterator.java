/*
 * Adapts the key set of an EventParams' params to Iterator<String>, passing hasNext and next
 * straight through, so order and end behaviour are that set's own.
 */
package app.analytics;

import java.util.Iterator;

/** Iterates over the keys of an EventParams bundle. */
public final class BundleIterator implements Iterator<String> {
    private final Iterator<String> keys;

    public BundleIterator(final EventParams eventParams) {
        this.keys = eventParams.params.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public String next() {
        return this.keys.next();
    }
}
