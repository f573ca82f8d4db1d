package tasks;

import messaging.Reply;

/** Hands each event it is given to its reply. */
public final class Task implements Reply {
    public final int kind;
    private final Reply reply;

    public Task(final int kind, final Reply reply) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public void success(final Object event) {
        this.reply.success(event);
    }
}
