/*
 * Throws IllegalArgumentException with the given message when the condition is false.
 */
package media;

public final class Checks {
    private Checks() {}

    public static void checkArgument(final String message, final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
