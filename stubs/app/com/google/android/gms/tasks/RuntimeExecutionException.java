// Stand-in for Play services' RuntimeExecutionException: the failure of a task whose result is read.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
