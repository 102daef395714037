/*
 * Keeps the counting log as text in one file in the app's data directory, whose location is fixed
 * once in the static block. writeLog appends a message and creates the file if needed. readLog
 * returns the file's first line, or an empty string when the file is missing, and deleteLog
 * removes the file. Every method prints and swallows its I/O errors, so none of them throws. The
 * task classes call these methods from LogWorker's single worker thread.
 */
package cn.ixvevel.app.assistant.a;

import android.util.Log;

import cn.torvarex.framework.UMApp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CountLogFile {
    private static File dataDirectory;
    private static File logFile;

    static {
        // The app's own data dir, so on a device the file resolves to
        // /data/data/cn.ixvevel.app.assistant/countlog.txt.
        dataDirectory = new File(UMApp.getInstance().getApplicationInfo().dataDir);
        logFile = new File(dataDirectory, "countlog.txt");
    }

    public static String readLog() {
        // This value is returned unchanged when the file does not exist, so a missing log reads as
        // empty.
        String logStr = "";

        FileReader fr = null;
        BufferedReader reader = null;

        try {
            if (!logFile.exists()) {
                return logStr;
            }
            fr = new FileReader(logFile);
            reader = new BufferedReader(fr);
            // Only the first line is read, and writeLog adds no line break between messages, so
            // appended messages stay on that line. For an existing but empty file, readLine
            // returns null and the caller gets null.
            logStr = reader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logStr;
    }

    public static void writeLog(String message) {
        Log.i("write", message);

        FileWriter fileWriter = null;
        BufferedWriter writer = null;

        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The true flag opens the file in append mode, so each message is added to the end of
            // the existing text instead of replacing it.
            fileWriter = new FileWriter(logFile, true);
            writer = new BufferedWriter(fileWriter);
            writer.write(message);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteLog() {
        // Nothing happens when there is no file, and the result of delete is not checked.
        if (logFile != null && logFile.exists()) {
            logFile.delete();
        }
    }
}
