/*
 * Offers a null check throwing NullPointerException with "<name> must not be null".
 */
package checks;

public final class Assertions {
    private Assertions() {}

    public static void checkNotNull(final Object value, final String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
