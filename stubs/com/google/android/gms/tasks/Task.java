// Stand-in for Google Play services' Task (com.google.android.gms.tasks), not on Maven Central:
// a task that is already complete, with its result or its failure.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    /**
     * Calls back at once, whereas Play services posts listeners to the main thread.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (mException == null) {
            listener.onSuccess(mResult);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (mException != null) {
            listener.onFailure(mException);
        }
        return this;
    }
}
