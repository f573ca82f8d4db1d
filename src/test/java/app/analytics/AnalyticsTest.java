/*
 * Checks the analytics session flow through MultiCallback under Robolectric: session start and
 * timeout, the enabled and started guards, and an EventParams round trip through a Parcel. JUnit
 * makes a new test instance per test, so each test gets fresh AppSession, SessionController and
 * MultiCallback fields; names() joins the queued event names in order for compact asserts.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static final long T = 1_700_000_000_000L;
    private final AppSession app = new AppSession();
    private final SessionController controller = new SessionController(app);
    private final MultiCallback callback = new MultiCallback(controller);

    private String names() {
        final StringBuilder names = new StringBuilder();
        for (final EventLogger.Event event : app.eventLogger.queue) {
            names.append(event.name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void checkSessionStartsOneSessionPerTimeout() {
        controller.markInitialized();
        controller.markStarted();
        callback.checkSession(T);
        // The session id is T/1000, i.e. 1_700_000_000, expected both as the _sid property and as
        // the stored session start.
        assertEquals(T / 1000, app.eventLogger.userProperties.get("_sid"));
        assertEquals(T / 1000, (long) app.sessionState.sessionStart.get());
        final EventLogger.Event event = app.eventLogger.queue.get(0);
        assertEquals("auto", event.origin);
        assertEquals(T / 1000, event.params.getLong("_sid"));
        assertFalse(app.sessionState.inForeground.get());
        // Exactly one timeout after T the queue is expected to gain nothing, in line with
        // isExpired's strict greater-than.
        callback.checkSession(T + SessionState.TIMEOUT_MILLIS);
        assertEquals("_s", names());
        app.sessionState.referrer.record("ref");
        // With a referrer recorded, a check past the next timeout is expected to add _ssr carrying
        // it as _ffr.
        callback.checkSession(T + 2 * SessionState.TIMEOUT_MILLIS + 1);
        assertEquals("_s _ssr", names());
        assertEquals("ref", app.eventLogger.queue.get(1).params.getString("_ffr"));
    }

    @Test
    public void sessionGuards() {
        controller.markInitialized();
        // Initialized but not started, so checkSession must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> callback.checkSession(T));
        app.setEnabled(false);
        // While disabled, startSession must queue nothing.
        callback.startSession(T);
        assertTrue(app.eventLogger.queue.isEmpty());
        app.setEnabled(true);
        // After re-enabling, checkForeground is expected to queue _s.
        callback.checkForeground();
        assertEquals("_s", names());
    }

    @Test
    public void eventParamsRoundTrip() {
        final Bundle bundle = new Bundle();
        bundle.putString("currency", "EUR");
        final EventParams params = new EventParams(bundle);
        final Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinds so CREATOR reads from the first byte written.
        parcel.setDataPosition(0);
        final EventParams copy = EventParams.CREATOR.createFromParcel(parcel);
        assertEquals("EUR", copy.getCurrency());
        // No value was put in the Bundle, so getValue is expected to give 0.0.
        assertEquals(0.0, copy.getValue(), 0.0);
        assertEquals("currency", copy.iterator().next());
        assertEquals(bundle.toString(), copy.toString());
    }
}
