/*
 * Wraps one payload object, fixed at construction and possibly null.
 */
package requests;

public final class Request {
    public final Object payload;

    public Request(final Object payload) {
        this.payload = payload;
    }
}
