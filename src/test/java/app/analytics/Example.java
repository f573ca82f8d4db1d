/*
 * Runs end to end: starts a session at the current time and prints each queued event, then parses
 * a sample of two vttc boxes, the first with a line:10% setting and markup, and prints each cue's
 * text. The boxes come from WebvttTest's box and bytes helpers.
 */
package app.analytics;

import static app.analytics.WebvttTest.box;
import static app.analytics.WebvttTest.bytes;

import cue.Cue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's example: starts an analytics session and parses boxed WebVTT cues. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        final AppSession app = new AppSession();
        final SessionController controller = new SessionController(app);
        controller.markInitialized();
        controller.markStarted();
        new MultiCallback(controller).checkSession(System.currentTimeMillis());
        for (final EventLogger.Event event : app.eventLogger.queue) {
            System.out.println("Event: " + event);
        }
        final byte[] sample = bytes(box("vttc", box("sttg", "line:10%"), box("payl", "<b>Hello</b> &amp; welcome")),
                box("vttc", box("payl", "Goodbye")));
        // Passes a null ParserOutput and casts each result to SubtitleResult.
        new MultiCallback(0).parse(sample, 0, sample.length, null, result -> {
            for (final Cue cue : ((subtitle.SubtitleResult) result).cues) {
                System.out.println("Cue: " + cue.text);
            }
        });
    }
}
