/*
 * Declares a single release method that implementers define.
 */
package lifecycle;

public interface Disposable {
    void release();
}
