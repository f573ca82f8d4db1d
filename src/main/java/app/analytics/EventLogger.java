/*
 * Keeps user properties and queues logged events; flush sends the queue on, and with no analytics
 * server here, sending writes each event to android.util.Log.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events wait in queue until flush; user properties are keyed by name alone, so a later value for
 * the same name replaces the earlier one.
 */
public final class EventLogger {
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Event> queue = new ArrayList<>();

    public void setUserProperty(final long time, final Object value, final String origin, final String name) {
        this.userProperties.put(name, value);
    }

    /**
     * Appends in call order and keeps the Bundle reference as given, so later changes to that
     * Bundle show in the queued event.
     */
    public void logEvent(final long time, final Bundle params, final String origin, final String name) {
        this.queue.add(new Event(name, origin, time, params));
    }

    public void flush() {
        for (final Event event : this.queue) {
            Log.i(Logger.TAG, "Sent " + event);
        }
        // Clears only after every queued event is logged, so each event is written once and a
        // second flush with nothing new writes nothing.
        this.queue.clear();
    }

    public static final class Event {
        public final String name;
        public final String origin;
        public final long time;
        public final Bundle params;

        Event(final String name, final String origin, final long time, final Bundle params) {
            this.name = name;
            this.origin = origin;
            this.time = time;
            this.params = params;
        }

        @Override
        public String toString() {
            // E.g. name _s, origin auto and time 5 read "_s (auto, 5) " followed by the Bundle's
            // own string.
            return this.name + " (" + this.origin + ", " + this.time + ") " + this.params;
        }
    }
}
