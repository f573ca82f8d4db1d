/*
 * Queues events and, through U, sends them in order to the Task t while one is set.
 */
package androidx.fragment.app;

import tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class A_2 {
    public final int kind;
    public Task t;
    private final List<Object> queue = new ArrayList<>();

    public A_2(final int kind) {
        this.kind = kind;
    }

    public void success(final Object event) {
        this.queue.add(event);
        U();
    }

    public void U() {
        if (this.t == null) {
            return;
        }
        for (final Object event : this.queue) {
            this.t.success(event);
        }
        this.queue.clear();
    }
}
