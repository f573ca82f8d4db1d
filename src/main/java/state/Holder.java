/*
 * Holds one Object value set at construction and never changed.
 */
package state;

public final class Holder {
    public final Object value;

    public Holder(final Object value) {
        this.value = value;
    }
}
