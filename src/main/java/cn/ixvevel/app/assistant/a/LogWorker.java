/*
 * Runs all log file access on one background thread. The lazily created singleton owns a
 * single-thread executor. Writes and clears are queued and return at once, while readLog queues a
 * read and blocks the caller until it finishes. Because the queue runs tasks in order, a read sees
 * every write queued before it.
 */
package cn.ixvevel.app.assistant.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LogWorker {

    private static LogWorker instance = null;
    /**
     * Static, and created by the constructor; the null checks below recreate it if it is missing.
     */
    private static ExecutorService executor = null;

    private LogWorker() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static LogWorker getInstance() {
        synchronized (LogWorker.class) {
            if (instance == null) {
                instance = new LogWorker();
            }
        }
        return instance;
    }

    public void writeLog(String messageLog) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        executor.execute(new WriteLogTask(messageLog));
    }

    public String readLog() {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        // get waits for the queued read. On any failure the caller gets an empty string, which
        // CountUploader treats as nothing to upload.
        Future future = executor.submit(new ReadLogTask());
        String messageLog = null;
        try {
            messageLog = (String) future.get();
        } catch (Exception e) {
            e.printStackTrace();
            messageLog = "";
        }
        return messageLog;
    }

    public void clearLog(String uploaded) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        executor.execute(new ClearLogTask(uploaded));
    }
}
