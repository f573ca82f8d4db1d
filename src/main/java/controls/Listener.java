/*
 * Declares callbacks for a result code with Serializable data, and compressed logging.
 */
package controls;

import java.io.Serializable;

public interface Listener {
    void onResult(int code, Serializable data);

    void logCompressed();
}
