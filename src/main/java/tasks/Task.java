/*
 * Records a single outcome, either a result or an exception, shared between the threads that
 * complete the task and its listeners. Each setter takes the lock to test and set complete, then
 * flushes the listener queue outside the lock. The set methods throw on a second completion, while
 * the try methods return false.
 */
package tasks;

import common.internal.CommonUtils;

/**
 * Completes at most once, with a result or an exception that listeners read from the task. The
 * flag complete is only read and set while holding the lock.
 */
public final class Task {
    public boolean complete;
    /**
     * Null is a valid result; complete, not a null check, tells whether the task is done.
     */
    public Object result;
    public Exception exception;
    public final Object lock = new Object();
    public final TaskListenerQueue<Task> listeners = new TaskListenerQueue<>();

    // Completes with a result; fails if already complete
    public final void setResult(Object o) {
        // The check and the set happen under one lock, so when two completers race, exactly one
        // passes and the other fails the check.
        synchronized (lock) {
            CommonUtils.checkState(!complete, "Task is already complete");
            complete = true;
            result = o;
        }
        // Runs only after the lock is released, and only once per task.
        listeners.flush(this);
    }

    // Completes with a result unless already complete
    public final boolean trySetResult(Object o) {
        synchronized (lock) {
            if (complete) {
                // A losing call leaves the earlier outcome untouched and skips the flush.
                return false;
            }
            complete = true;
            result = o;
        }
        listeners.flush(this);
        return true;
    }

    // Completes with an exception; fails if already complete
    public final void setException(Exception e) {
        // Checked before the lock is taken, so a null exception leaves the task incomplete.
        CommonUtils.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            CommonUtils.checkState(!complete, "Task is already complete");
            complete = true;
            exception = e;
        }
        listeners.flush(this);
    }

    // Completes with an exception unless already complete
    public final boolean trySetException(Exception e) {
        CommonUtils.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listeners.flush(this);
        return true;
    }
}
