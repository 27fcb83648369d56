// Replacement for NoHttp (com.yanzhenjie.nohttp): the worker threads of a queue (no registry serves it).
package com.yanzhenjie.nohttp;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a fixed number of worker threads and cancels the pending ones by sign.
 */
public abstract class BasicQueue {

    private final ExecutorService mExecutor;
    private final Set<BasicRequest> mRequests = Collections.newSetFromMap(new ConcurrentHashMap<>());

    protected BasicQueue(int threadPoolSize) {
        mExecutor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp");
            thread.setDaemon(true);
            return thread;
        });
    }

    protected void execute(BasicRequest request, Runnable task) {
        mRequests.add(request);
        mExecutor.execute(() -> {
            try {
                task.run();
            } finally {
                mRequests.remove(request);
            }
        });
    }

    public void cancelBySign(Object sign) {
        for (BasicRequest request : mRequests) {
            if (sign != null && sign.equals(request.getCancelSign())) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (BasicRequest request : mRequests) {
            request.cancel();
        }
    }

    /** Cancels everything and ends the worker threads; the queue takes no more requests. */
    public void stop() {
        cancelAll();
        mExecutor.shutdown();
    }
}
