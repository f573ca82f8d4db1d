package messaging;

/** Handles an event stream: setReply when the other side listens, clearReply when it cancels. */
public interface MessageHandler {
    void setReply(Reply reply);

    void clearReply();
}
