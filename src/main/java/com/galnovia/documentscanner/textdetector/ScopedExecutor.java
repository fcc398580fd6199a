package com.galnovia.documentscanner.textdetector;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the wrapped executor until {@link #shutdown()}. After that, new tasks are dropped,
 * and so are tasks already handed to the wrapped executor that have not started yet.
 */
public class ScopedExecutor implements Executor {

    private final Executor  mExecutor;
    private volatile boolean mIsShutdown;

    public ScopedExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public void execute(Runnable command) {
        if (mIsShutdown) {
            return;
        }
        mExecutor.execute(() -> {
            // Checked again, as shutdown may have come while the task was queued.
            if (!mIsShutdown) {
                command.run();
            }
        });
    }

    public void shutdown() {
        mIsShutdown = true;
    }
}
