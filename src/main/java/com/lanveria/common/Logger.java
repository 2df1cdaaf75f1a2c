/*
 * Formats log messages with the current thread id, sends them to logcat at the matching level, and
 * appends each one with a timestamp to a single file in a folder at the external storage root.
 * Every public log method checks its level flag on LanveriaApp.getInstance() first and does
 * nothing when the flag is off. The String-tag overloads use the tag as given; the Object
 * overloads use the sender's runtime class name. File writes are serialized on one lock, and any
 * I/O failure is dropped.
 */
package com.lanveria.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static log helpers. Each level writes to logcat and appends to a file on external storage, but
 * only when its LanveriaApp flag is set: verbose 1, info 2, warn 4, debug 8, error 16.
 */
public class Logger {

    public Logger() {}

    /**
     * Zero-length array used as the monitor that serializes writeToFile and, with it, every use of
     * the shared dateFormat.
     */
    private static byte[] lock = new byte[0];
    private static final String SPACE = " ";
    private static final String LOG_FILE_NAME = "log";
    private static final String FOLDER_NAME = "lanveria_texas_v2_FB_id";
    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside writeToFile's synchronized
     * block.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    /**
     * The WithStack methods pass a new Throwable, so the appended trace is the logging call's own
     * stack. %04d pads the thread id, so 7 becomes [ThreadID=0007], and longer ids print in full.
     */
    public static String formatWithStack(
        String message, Throwable ex) {

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("[ThreadID=%04d]", Thread.currentThread().getId()));
        sb.append(SPACE);
        sb.append(message);
        sb.append(SPACE);
        sb.append(CrashHandler.getStackTraceString(ex));

        return sb.toString();
    }


    /**
     * Converts each argument with String.valueOf, so null prints as null, and puts a space after
     * every one. On thread 12, formatArgs("a", 3) gives "[ThreadID=0012] a 3 ".
     */
    public static String formatArgs(Object... args) {

        StringBuilder sb = new StringBuilder();

        String formatString = "[ThreadID=%04d]";
        sb.append(String.format(formatString, Thread.currentThread().getId()));
        sb.append(SPACE);

        for (Object arg : args) {
            sb.append(String.valueOf(arg)).append(SPACE);
        }

        return sb.toString();
    }


    /**
     * Gives the same thread prefix as the other formatters, followed by the message with no
     * trailing space.
     */
    public static String formatLine(String message) {

        return String
            .format("[ThreadID=%04d]", Thread.currentThread().getId()) + SPACE + message;
    }


    /**
     * The tag is the sender's fully qualified runtime class name, and the file line repeats that
     * name before the message.
     */
    public static void logDebug(Object sender, String message) {

        if (LanveriaApp.getInstance().hasFlagBit8()) {
            message = formatLine(message);
            Log.d(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    /**
     * Logs the full stack trace of ex, behind the thread prefix, under the sender's class name.
     */
    public static void logError(Object sender, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit16()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.e(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logError(String tag, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit16()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.e(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    /**
     * Calls whose second argument is not an Exception end up here. If the first argument is a
     * String, it is treated as a sender, so the tag becomes java.lang.String rather than the text.
     * formatArgs already adds the thread prefix, so formatLine is not applied again.
     */
    public static void logError(Object sender, Object... args) {

        if (LanveriaApp.getInstance().hasFlagBit16()) {

            String message = formatArgs(args);
            Log.e(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    /**
     * The stack comes from a Throwable created here, so its first frame is this method and the
     * next is the code that asked for the log.
     */
    public static void logErrorWithStack(Object sender, String message) {

        if (LanveriaApp.getInstance().hasFlagBit16()) {

            message = formatWithStack(message, new Throwable());
            Log.e(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    /**
     * String-tag form of the same method; the tag is used verbatim.
     */
    public static void logErrorWithStack(String tag, String message) {

        if (LanveriaApp.getInstance().hasFlagBit16()) {
            message = formatWithStack(message, new Throwable());
            Log.e(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logVerbose(Object sender, String message) {

        if (LanveriaApp.getInstance().hasFlagBit1()) {
            message = formatLine(message);
            Log.v(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    /**
     * The Exception forms log the whole stack trace as the message, prefixed with the thread id.
     */
    public static void logVerbose(String tag, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit1()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.v(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logVerbose(String tag, String message) {

        if (LanveriaApp.getInstance().hasFlagBit1()) {
            message = formatLine(message);
            Log.v(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    /**
     * The varargs form joins its arguments through formatArgs, which supplies the thread prefix
     * itself.
     */
    public static void logVerbose(Object sender, Object... args) {

        if (LanveriaApp.getInstance().hasFlagBit1()) {

            String message = formatArgs(args);
            Log.v(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logDebug(Object sender, Object... args) {

        if (LanveriaApp.getInstance().hasFlagBit8()) {

            String message = formatArgs(args);
            Log.d(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logDebug(String tag, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit8()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.d(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logDebug(String tag, String message) {

        if (LanveriaApp.getInstance().hasFlagBit8()) {
            message = formatLine(message);
            Log.d(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logInfo(String tag, String message) {

        if (LanveriaApp.getInstance().hasFlagBit2()) {
            message = formatLine(message);
            Log.i(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logInfo(Object sender, String message) {

        if (LanveriaApp.getInstance().hasFlagBit2()) {
            message = formatLine(message);
            Log.i(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logInfo(String tag, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit2()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.i(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logInfo(Object sender, Object... args) {

        if (LanveriaApp.getInstance().hasFlagBit2()) {

            String message = formatArgs(args);
            Log.i(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logWarn(String tag, Exception ex) {

        if (LanveriaApp.getInstance().hasFlagBit4()) {

            String message = CrashHandler.getStackTraceString(ex);
            message = formatLine(message);

            Log.w(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logWarn(String tag, String message) {

        if (LanveriaApp.getInstance().hasFlagBit4()) {
            message = formatLine(message);
            Log.w(tag, message);
            writeToFile(-1,tag + SPACE + message);
        }
    }


    public static void logWarn(Object sender, String message) {

        if (LanveriaApp.getInstance().hasFlagBit4()) {
            message = formatLine(message);
            Log.w(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }


    public static void logWarn(Object sender, Object... args) {

        if (LanveriaApp.getInstance().hasFlagBit4()) {

            String message = formatArgs(args);
            Log.w(sender.getClass().getName(), message);
            writeToFile(-1,sender.getClass().getName() + SPACE + message);
        }
    }
    
    
    /**
     * Names a folder directly under the external storage root; every level writes to the one file
     * named log inside it.
     */
    public static String getLogFolderPath(){
        
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + FOLDER_NAME;
    }

    /**
     * 检测SD卡是否正常挂载
     * */
    public static boolean isStorageMounted(){

        // Only MEDIA_MOUNTED counts. Read-only or removed storage returns false, and writeToFile
        // then skips the file.
        String storageState = Environment.getExternalStorageState();

        return storageState.equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Creates the folder and an empty file on first use. mkdir makes one level, which is enough
     * since the parent is the storage root. If the folder still does not exist, createNewFile
     * throws IOException, which writeToFile drops.
     */
    private static File getLogFile() throws IOException {

        String logFilePath = getLogFolderPath() + File.separator
            + LOG_FILE_NAME;

        File logFile = new File(logFilePath);

        if (!logFile.exists()) {

            new File(getLogFolderPath()).mkdir();
            logFile = new File(logFilePath);
            logFile.createNewFile();
        }

        return logFile;
    }


    /**
     * Holds lock across the mounted check, the file creation and the write, so concurrent log
     * calls neither interleave lines nor race on dateFormat. Each call opens the file in append
     * mode and closes it again, writing the time in the yyyy-MM-dd HH:mm:ss SSS pattern, a space,
     * msg and a newline.
     */
    private static void writeToFile(int flag, String msg) {

        synchronized (lock) {

            if (isStorageMounted()) {

                // Any IOException from creating, opening or writing the file is caught and
                // discarded, so a file failure never reaches the caller and logcat keeps the only
                // copy.
                try {

                    File logFile = getLogFile();

                    FileOutputStream stream = new FileOutputStream(logFile, true);
                    try {

                    StringBuilder sb = new StringBuilder();
                    // DateFormat.format(Object) accepts the Long millis as a Number.
                    sb.append(dateFormat.format(Calendar.getInstance()
                        .getTimeInMillis()));
                    sb.append(SPACE);
                    sb.append(msg);
                    // getBytes uses the platform default charset.
                    stream.write(sb.toString().getBytes());
                    stream.write('\n');

                    } finally {
                        // Closing in finally releases the file even when a write throws.
                        stream.close();
                    }

                } catch (IOException ex) {

                }
            }
        }
    }


}
