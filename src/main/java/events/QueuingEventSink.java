/*
 * Queues events and, through flush, sends them in order to the delegate while one is set.
 */
package events;

import tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class QueuingEventSink {
    public final int kind;
    public Task delegate;
    private final List<Object> queue = new ArrayList<>();

    public QueuingEventSink(final int kind) {
        this.kind = kind;
    }

    public void success(final Object event) {
        this.queue.add(event);
        flush();
    }

    public void flush() {
        if (this.delegate == null) {
            return;
        }
        for (final Object event : this.queue) {
            this.delegate.success(event);
        }
        this.queue.clear();
    }
}
