/*
 * Reads whole streams into byte arrays and writes byte arrays to private files in the app's files
 * directory. Failures are logged through LoggerD and reported as null or false instead of being
 * thrown. HttpUtils uses readBytesFromStream to collect response bodies.
 */
package com.zenrino.utils;

import android.content.Context;

import com.zenrino.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    private static final LoggerD.Log log = LoggerD.getLogger("FileUtils");

    private FileUtils() {
    }

    /**
     * Reads the stream to its end; the stream is closed afterwards. Null when reading fails.
     */
    public static byte[] readBytesFromStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // An 8 KB buffer that each read may fill only partly, so only the first n bytes of
            // each pass are copied.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            if (log.isLoggableE()) log.e("readBytesFromStream", e);
            return null;
        } finally {
            try {
                // The stream is closed on success and on failure alike; a failed close is dropped
                // so it cannot replace the result already chosen.
                in.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Writes the bytes to a private file of the app's files directory, replacing it.
     */
    public static boolean saveToFilesDirectory(String fileName, byte[] data) {
        Context context = BaseApplication.instance();
        // MODE_PRIVATE truncates an existing file of that name. Try-with-resources closes the
        // stream also when write throws.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            if (log.isLoggableE()) log.e("saveToFilesDirectory " + fileName, e);
            return false;
        }
    }
}
