/*
 * Stand-in for the store's task API (no served package has it): a task that has already failed,
 * as every request to the store does here.
 */
package com.google.android.play.core.tasks;

public class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return false;
    }

    public T getResult() {
        throw new IllegalStateException(exception);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls the listener synchronously, unlike Play Core, which posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
