package cn.ixvevel.app.assistant.a;

class ClearLogTask implements Runnable {
    public ClearLogTask() {
    }

    @Override
    public void run() {
        // Deletes the whole file, including anything written by tasks queued before this one.
        CountLogFile.deleteLog();
    }
}
