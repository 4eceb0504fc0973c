/*
 * Static helpers for stream I/O. One copies every byte from an input stream to an output stream
 * through a fixed buffer. The others close a resource or a database cursor while swallowing any
 * failure. None of them closes or flushes the streams passed to copyStream; the caller owns them.
 */
package com.android.utils;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    /**
     * Chunk size for copyStream; each read pulls at most this many bytes.
     */
    private static final int BUFFER_SIZE = 32768; // 32K

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int len = input.read(buffer, 0, BUFFER_SIZE);
            // Only -1 marks end of stream; a read of 0 bytes writes nothing and the loop tries
            // again.
            if (len == -1) break;
            output.write(buffer, 0, len);
        }
    }

    /**
     * Null is ignored, and any Exception from close is dropped.
     */
    public static void closeSilently(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (Exception t) {
            // do nothing
        }
    }

    /**
     * Catches Throwable rather than Exception, so errors from close are dropped too.
     */
    public static void closeSilently(Cursor cursor) {
        try {
            if (cursor != null) cursor.close();
        } catch (Throwable t) {
            // do nothing
        }
    }
    
}
