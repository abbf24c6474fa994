/*
 * Single-method handle for cancelling work, optionally interrupting it if running.
 */
package com.alnenor.foundation.util.extend;

public interface QileRequestHandle {
    void cancel(boolean mayInterruptIfRunning);
}
