/*
 * Holds one mutable value, starting with the constructor's; record replaces it, get returns it.
 */
package app.analytics;

public final class StoredValue<T> {
    private T value;

    public StoredValue(final T value) {
        this.value = value;
    }

    public void record(final T value) {
        this.value = value;
    }

    public T get() {
        return this.value;
    }
}
