/*
 * Stand-in for the vivo ad SDK's worker, which no package registry serves: one background thread
 * that runs the tasks in the order given.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void b(Runnable task) {
        WORKER.execute(task);
    }
}
