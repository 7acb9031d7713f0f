package c.b.a.a.i;

import common.internal.CommonUtils;

/**
 * Completes at most once, with a result or an exception that listeners read from the task. The
 * flag c_4 is only read and set while holding the lock a.
 */
public final class d {
    public boolean c_4;
    public Object result;
    public Exception exception;
    public final Object a = new Object();
    public final c_2 b = new c_2<>();

    // Completes with a result; fails if already complete
    public final void a(Object o) {
        // The check and the set happen under one lock, so when two completers race, exactly one
        // passes and the other fails the check.
        synchronized (a) {
            CommonUtils.checkState(!c_4, "Task is already complete");
            c_4 = true;
            result = o;
        }
        // Runs only after the lock is released, and only once per task.
        b.a(this);
    }

    // Completes with a result unless already complete
    public final boolean b(Object o) {
        synchronized (a) {
            if (c_4) {
                return false;
            }
            c_4 = true;
            result = o;
        }
        b.a(this);
        return true;
    }

    // Completes with an exception; fails if already complete
    public final void a(Exception e) {
        CommonUtils.checkNotNull(e, "Exception must not be null");
        synchronized (a) {
            CommonUtils.checkState(!c_4, "Task is already complete");
            c_4 = true;
            exception = e;
        }
        b.a(this);
    }

    // Completes with an exception unless already complete
    public final boolean b(Exception e) {
        CommonUtils.checkNotNull(e, "Exception must not be null");
        synchronized (a) {
            if (c_4) {
                return false;
            }
            c_4 = true;
            exception = e;
        }
        b.a(this);
        return true;
    }
}
