/*
 * An event stream on a named channel: listen hands the handler a Reply that sends each event
 * encoded on the same channel, and cancel clears it.
 */
package platform;

import codec.MessageCodec;
import messaging.BinaryMessenger;
import messaging.MessageHandler;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;
    public final int kind;

    public EventChannel(final BinaryMessenger messenger, final String name, final MessageCodec codec, final int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.kind = kind;
    }

    public void setStreamHandler(final MessageHandler handler) {
        this.messenger.setMessageHandler(this.name, message -> {
            final String method = this.codec.decode(message);
            if (method.equals("listen")) {
                handler.setReply(event -> this.messenger.send(this.name, this.codec.encode(event)));
            } else if (method.equals("cancel")) {
                handler.clearReply();
            }
        });
    }
}
