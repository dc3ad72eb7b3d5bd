package com.alnelin.common.utils.fileutils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers
 */
public class StreamUtils {

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        // A close failure is dropped, so this can follow an earlier error without hiding it.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8; the stream is left open.
     *
     * @return the text, or null when reading failed
     */
    public static String readToString(InputStream in) {
        return readToString(in, "UTF-8");
    }

    /**
     * Reads the stream to its end; the stream is left open.
     *
     * @return the text, or null when reading failed
     */
    public static String readToString(InputStream in, String charsetName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read() may fill less than the buffer, so only the first n bytes of each read are
        // written.
        byte[] buffer = new byte[8192];
        try {
            int n;
            // read() returns -1 only at the end of the stream, so this loop ends there and not on
            // an empty read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // All the bytes are decoded at once, so a multi-byte character split across two reads
            // stays whole. An unknown charset throws UnsupportedEncodingException, an IOException,
            // so it also gives null.
            return out.toString(charsetName);
        } catch (IOException e) {
            return null;
        }
    }
}
