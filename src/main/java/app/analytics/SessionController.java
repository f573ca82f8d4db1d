/*
 * Guards the AppSession until the analytics runtime has marked it initialized and started.
 */
package app.analytics;

/**
 * Two flags start false and can only be set, never cleared; ensureInitialized and ensureStarted
 * throw IllegalStateException until the matching mark method has run.
 */
public final class SessionController {
    public final AppSession app;
    private boolean initialized;
    private boolean started;

    public SessionController(final AppSession app) {
        this.app = app;
    }

    /**
     * The marks are independent: markStarted alone does not satisfy ensureInitialized.
     */
    public void markInitialized() {
        this.initialized = true;
    }

    public void markStarted() {
        this.started = true;
    }

    public void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void ensureStarted() {
        if (!this.started) {
            throw new IllegalStateException("Not started");
        }
    }
}
