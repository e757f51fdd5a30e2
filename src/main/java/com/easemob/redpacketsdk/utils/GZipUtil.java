/*
 * Reads a whole file into memory in gzip form through FileUtil.copy, whose closing of the gzip
 * stream completes the output before the bytes are taken.
 */
package com.easemob.redpacketsdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZipUtil {

    /** The bytes of the file at path, gzip-compressed. */
    public static byte[] compress(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileUtil.copy(new FileInputStream(path), new GZIPOutputStream(out));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the stack trace is printed and whatever bytes were written so far
        // are returned.
        return out.toByteArray();
    }
}
