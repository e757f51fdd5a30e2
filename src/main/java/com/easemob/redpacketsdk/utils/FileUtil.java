/*
 * Keeps an error log in the app's files directory and sends it in batches. writeObjectToFile
 * appends each ErrorLogBean as one JSON line, and checkUpload reads the whole file, deletes it and
 * hands the records to UploadLogPresenter as a JSON array. Both methods are synchronized on the
 * one instance made by init, so no record can land between the read and the delete. getInstance
 * returns null until init has run.
 */
package com.easemob.redpacketsdk.utils;

import android.content.Context;

import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.presenter.impl.UploadLogPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The error log: one JSON record a line in the app's files, sent up by checkUpload at most once a
 * minute and then emptied. Also copy, one stream into another.
 */
public class FileUtil {

    /**
     * One minute in milliseconds, compared against the time passed to checkUpload.
     */
    private static final long UPLOAD_INTERVAL = 60 * 1000;

    private static FileUtil instance;

    private final Context context;
    private final File logFile;
    /**
     * Starts at 0, so on the first call any now of at least 60000 passes the interval check.
     */
    private long lastUpload;

    private FileUtil(Context context) {
        this.context = context;
        this.logFile = new File(context.getFilesDir(), "rp_error.log");
    }

    /**
     * Replaces any earlier instance; the log file path comes from this context's files directory.
     */
    public static synchronized void init(Context context) {
        instance = new FileUtil(context);
    }

    public static FileUtil getInstance() {
        return instance;
    }

    /** Copies all of in into out, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closing out also finishes wrapping streams such as GZIPOutputStream, which writes its
        // trailer on close; GZipUtil depends on this.
        in.close();
        out.close();
    }

    public ErrorLogBean createObject(String tag, String url, String time, String message) {
        ErrorLogBean bean = new ErrorLogBean();
        bean.tag = tag;
        bean.url = url;
        bean.time = time;
        bean.message = message;
        return bean;
    }

    public synchronized void writeObjectToFile(ErrorLogBean bean) {
        try {
            // Opens in append mode, so earlier records stay until checkUpload deletes the file.
            FileOutputStream out = new FileOutputStream(logFile, true);
            out.write((JsonSerializer.getInstance().toJson(bean) + "\n").getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the records written so far as one JSON array, when the last upload is older than a
     * minute.
     */
    public synchronized void checkUpload(long now) {
        if (now - lastUpload < UPLOAD_INTERVAL || logFile.length() == 0) {
            return;
        }
        // Set before the read, so even a failed read waits a full minute before the next attempt.
        lastUpload = now;
        try {
            RandomAccessFile file = new RandomAccessFile(logFile, "r");
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            file.close();
            // Lines become comma-separated array items: "{a}\n{b}\n" trims to "{a}\n{b}", then
            // becomes "{a},{b}", and is sent as "[{a},{b}]".
            String records = new String(data, "UTF-8").trim().replace("\n", ",");
            // The file is deleted before the upload starts, so the records are gone from disk
            // whatever the upload does.
            logFile.delete();
            new UploadLogPresenter(context).uploadLog("[" + records + "]");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
