package com.palantir.atlasdb.timelock.lock;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous lock call: pending until it is completed with a value, failed with an error, or
 * timed out. Only the first of these takes effect.
 */
public final class AsyncResult<T> {
    private enum State {
        PENDING,
        COMPLETED,
        FAILED,
        TIMED_OUT
    }

    private State state = State.PENDING;
    private T value;
    private Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    public static AsyncResult<Void> completedResult() {
        AsyncResult<Void> result = new AsyncResult<>();
        result.complete(null);
        return result;
    }

    public void complete(T completedValue) {
        finish(State.COMPLETED, completedValue, null);
    }

    public void fail(Throwable cause) {
        finish(State.FAILED, null, cause);
    }

    public void timeout() {
        finish(State.TIMED_OUT, null, null);
    }

    public synchronized boolean isComplete() {
        return state != State.PENDING;
    }

    public synchronized boolean isCompletedSuccessfully() {
        return state == State.COMPLETED;
    }

    public synchronized boolean isFailed() {
        return state == State.FAILED;
    }

    public synchronized boolean isTimedOut() {
        return state == State.TIMED_OUT;
    }

    /** The value of a successfully completed result. */
    public synchronized T get() {
        if (state != State.COMPLETED) {
            throw new IllegalStateException("The result is not completed successfully: " + state);
        }
        return value;
    }

    /** The error of a failed result. */
    public synchronized Throwable getError() {
        if (state != State.FAILED) {
            throw new IllegalStateException("The result has not failed: " + state);
        }
        return error;
    }

    /** Runs the task once the result ends in any way; at once if it has already ended. */
    public void onComplete(Runnable task) {
        synchronized (this) {
            if (state == State.PENDING) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    /** Ends a pending result and runs the waiting tasks outside the lock; an ended result stays as it is. */
    private void finish(State newState, T newValue, Throwable newError) {
        List<Runnable> toRun;
        synchronized (this) {
            if (state != State.PENDING) {
                return;
            }
            state = newState;
            value = newValue;
            error = newError;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        toRun.forEach(Runnable::run);
    }
}
