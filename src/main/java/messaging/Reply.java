/*
 * Declares one callback that receives each event as an Object.
 */
package messaging;

public interface Reply {
    void success(Object event);
}
