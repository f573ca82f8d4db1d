/*
 * The analytics components that a session works through, each checked before use.
 */
package app.analytics;

import java.time.Clock;

/**
 * Keeps the session's state, clock, logger and event logger in public fields that callers may
 * replace or set to null, which is why the static require methods exist.
 */
public final class AppSession {
    public SessionState sessionState = new SessionState();
    public Clock clock = Clock.systemUTC();
    public Logger logger = new Logger();
    public EventLogger eventLogger = new EventLogger();
    private boolean enabled = true;

    public static void requireState(final SessionState sessionState) {
        require(sessionState, "Session state");
    }

    public static void requireLogger(final Logger logger) {
        require(logger, "Logger");
    }

    public static void requireEventLogger(final EventLogger eventLogger) {
        require(eventLogger, "Event logger");
    }

    /**
     * Shared null check behind the three require methods; the name only builds the message, so a
     * null Logger gives "Logger not initialized".
     */
    private static void require(final Object component, final String name) {
        if (component == null) {
            throw new IllegalStateException(name + " not initialized");
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** The EventLogger holds the logged events until they are flushed. */
    public EventLogger getDispatcher() {
        // Reads the field on each call, so callers get whatever event logger the field holds now.
        return this.eventLogger;
    }
}
