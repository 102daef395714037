/*
 * Wraps CountLogFile.readLog as a Callable, so LogWorker can run it on its executor and wait for
 * the text.
 */
package cn.ixvevel.app.assistant.a;

import java.util.concurrent.Callable;

class ReadLogTask implements Callable {
    public ReadLogTask() {
    }

    public String readLog() throws Exception {
        return CountLogFile.readLog();
    }

    @Override
    public Object call() throws Exception {
        return readLog();
    }
}
