/*
 * A session's stored values; it expires when the session timeout has passed since the last activity.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionState {
    public static final long TIMEOUT_MILLIS = 30 * 60 * 1000L;
    public final AtomicBoolean inForeground = new AtomicBoolean();
    public final StoredValue<Long> lastActivity = new StoredValue<>(0L);
    public final StoredValue<Long> sessionStart = new StoredValue<>(0L);
    public final StoredValue<String> referrer = new StoredValue<>(null);

    public boolean isExpired(final long now) {
        return now - this.lastActivity.get() > TIMEOUT_MILLIS;
    }
}
