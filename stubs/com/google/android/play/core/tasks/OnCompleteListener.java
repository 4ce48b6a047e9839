// Stand-in for Play Core's tasks OnCompleteListener (Play Core can't be had here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
