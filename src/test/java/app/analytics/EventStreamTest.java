/*
 * Drives MultiCallback.create through a fake BinaryMessenger that stores channel handlers and
 * records each send as "channel text". The first test checks that events queue until the other
 * side sends listen on the instance channel, then go out in order, and stop after cancel; the
 * second checks the channel name for an empty instance name and the messages for null arguments.
 */
package app.analytics;

import static org.junit.Assert.*;

import codec.MessageCodec;
import events.QueuingEventSink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventStreamTest {
    private static final String CHANNEL = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents";

    /** Plays the host: keeps the registered handlers and records what is sent. */
    static final class Messenger implements BinaryMessenger {
        final Map<String, RawHandler> handlers = new HashMap<>();
        final List<String> sent = new ArrayList<>();

        @Override
        public void setMessageHandler(final String channel, final RawHandler handler) {
            handlers.put(channel, handler);
        }

        @Override
        public void send(final String channel, final byte[] message) {
            // Decodes with the channel's codec, so the event 2 is recorded as the text "2".
            sent.add(channel + " " + MessageCodec.INSTANCE.decode(message));
        }

        /**
         * Sends method as encoded text, as the other side would; with no handler registered for
         * channel, get returns null and the call throws NullPointerException.
         */
        void call(final String channel, final String method) {
            handlers.get(channel).onMessage(MessageCodec.INSTANCE.encode(method));
        }
    }

    @Test
    public void forwardsQueuedEventsWhileListening() {
        final Messenger messenger = new Messenger();
        // The handler for instance "7" is expected on CHANNEL plus ".7".
        final QueuingEventSink sink = (QueuingEventSink) MultiCallback.create(messenger, "7").target;
        sink.success("a");
        sink.success(2);
        // Nothing is expected to go out before listen.
        assertTrue(messenger.sent.isEmpty());
        messenger.call(CHANNEL + ".7", "listen");
        assertEquals(List.of(CHANNEL + ".7 a", CHANNEL + ".7 2"), messenger.sent);
        messenger.call(CHANNEL + ".7", "cancel");
        // After cancel the event is expected to stay queued, so the sent count stays at 2.
        sink.success("held");
        assertEquals(2, messenger.sent.size());
    }

    @Test
    public void namesChannelAndChecksArguments() {
        final Messenger messenger = new Messenger();
        // An empty instance name is expected to register on CHANNEL itself, with no dot suffix.
        MultiCallback.create(messenger, "");
        assertTrue(messenger.handlers.containsKey(CHANNEL));
        assertEquals("messenger must not be null",
                assertThrows(NullPointerException.class, () -> MultiCallback.create(null, "7")).getMessage());
        assertEquals("instanceName must not be null",
                assertThrows(NullPointerException.class, () -> MultiCallback.create(messenger, null)).getMessage());
    }
}
