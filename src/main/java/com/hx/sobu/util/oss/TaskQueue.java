package com.hx.sobu.util.oss;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI tasks a UiProgressCallback hands to its UploadCallback with each progress message. The
 * tasks stay queued, so every progress message runs them again.
 */
public class TaskQueue {

    private final List<Runnable> tasks = new ArrayList<>();

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public void runAll() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(tasks);
        }
        for (Runnable task : copy) {
            task.run();
        }
    }
}
