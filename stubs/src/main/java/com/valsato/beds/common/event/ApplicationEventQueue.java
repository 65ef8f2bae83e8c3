package com.valsato.beds.common.event;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the application's event queue (outside library): one background worker runs the
 * queued jobs in the order they were queued.
 */
public final class ApplicationEventQueue {

    private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationEventQueue.class);

    private static final ApplicationEventQueue INSTANCE = new ApplicationEventQueue();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "ApplicationEventQueue");
        thread.setDaemon(true);
        return thread;
    });

    private ApplicationEventQueue() {
    }

    public static ApplicationEventQueue getInstance() {
        return INSTANCE;
    }

    /**
     * @return the executor behind the queue
     */
    public static Executor getExecutor() {
        return INSTANCE.worker;
    }

    /**
     * Queues the job behind those queued before; a job that throws is logged and the queue goes on.
     */
    public void queueJob(Runnable job, String description) {
        worker.execute(() -> {
            try {
                job.run();
            } catch (RuntimeException e) {
                LOGGER.error("Job '{}' failed", description, e);
            }
        });
    }
}
