/*
 * Carries one message to CountLogFile.writeLog when LogWorker's executor runs it.
 */
package cn.ixvevel.app.assistant.a;

class WriteLogTask implements Runnable {
    private final String msg;

    WriteLogTask(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        CountLogFile.writeLog(msg);
    }
}
