package cn.ixvevel.app.assistant.a;

class ClearLogTask implements Runnable {
    private final String uploaded;

    public ClearLogTask(String uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public void run() {
        // Writes append, so the log starts with the uploaded text. Only that part is deleted, and
        // what was written while the upload ran stays for the next one.
        String log = CountLogFile.readLog();
        CountLogFile.deleteLog();
        if (log != null && log.length() > uploaded.length()) {
            CountLogFile.writeLog(log.substring(uploaded.length()));
        }
    }
}
