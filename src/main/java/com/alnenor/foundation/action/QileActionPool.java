/*
 * Gives each page its own list of cancel handles over one thread pool that every instance shares.
 * addAction submits the work and records a handle under the pool's lock; release cancels each
 * recorded action with interruption, so a sleeping or blocking action receives an
 * InterruptedException.
 */
package com.alnenor.foundation.action;

import com.alnenor.foundation.util.extend.QileRequestHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 每个页面一个的工作池: addAction 在后台线程运行工作, release 取消还在等待或运行的工作。
 */
public class QileActionPool {
    /**
     * A cached pool reuses idle threads and makes new ones as needed, so submitted actions never
     * wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final List<QileRequestHandle> handles = new ArrayList<QileRequestHandle>();

    private QileActionPool() {
    }

    public static QileActionPool allocPool() {
        return new QileActionPool();
    }

    public synchronized void addAction(QileAction action) {
        final Future<?> future = EXECUTOR.submit(action);
        handles.add(new QileRequestHandle() {
            @Override
            public void cancel(boolean mayInterruptIfRunning) {
                future.cancel(mayInterruptIfRunning);
            }
        });
    }

    public synchronized void release() {
        for (QileRequestHandle handle : handles) {
            // true interrupts actions already running; actions not yet started are dropped.
            handle.cancel(true);
        }
        handles.clear();
    }
}
