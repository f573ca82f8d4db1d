/*
 * Logs through android.util.Log under the shared tag "Analytics", which EventLogger.flush also
 * uses; debug appends the value, e.g. "count: 3".
 */
package app.analytics;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Analytics";
    public final Output log = new Output();

    /** Writes messages to android.util.Log under TAG. */
    public static final class Output {
        public void info(final String message) {
            Log.i(TAG, message);
        }

        public void debug(final long value, final String message) {
            Log.d(TAG, message + ": " + value);
        }
    }
}
