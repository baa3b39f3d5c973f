/* Stand-in for the store's task API (no served package has it); see Task. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
