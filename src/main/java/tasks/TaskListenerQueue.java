/*
 * Collects callbacks under a private lock and later passes one completed value to each of them;
 * add may be called from another thread while a flush is running.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

/**
 * Listeners waiting for a task to complete. The task flushes the queue once it completes, outside
 * its own lock; each listener runs once.
 */
public final class TaskListenerQueue<T> {
    private final Object lock = new Object();
    private final Queue<Consumer<T>> listeners = new ArrayDeque<>();

    public final void add(Consumer<T> listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    // Runs and removes every queued listener with the completed task.
    public final void flush(T task) {
        while (true) {
            Consumer<T> listener;
            synchronized (lock) {
                // Only the poll holds the lock and the listener runs after it is released, so a
                // running listener never holds up add, and a listener added before the queue is
                // seen empty is run by this same loop.
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.accept(task);
        }
    }
}
