package messaging;

/** The host's side that carries raw channel messages; the caller of MultiCallback.create hands it in. */
public interface BinaryMessenger {
    void setMessageHandler(String channel, RawHandler handler);

    void send(String channel, byte[] message);

    interface RawHandler {
        void onMessage(byte[] message);
    }
}
