/*
 * Provides one shared EmptyValue, INSTANCE; the private constructor prevents others.
 */
package result;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {}
}
