/*
 * Hashes a string with SHA-256 and renders the digest as hexadecimal text.
 */
package com.easemob.redpacketsdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256Util {

    /** The SHA-256 of text's UTF-8 bytes, as 64 lower-case hex digits: how a pay password is sent. */
    public static String SHA256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, and %02x pads it to two
                // digits: byte -1 gives "ff" and byte 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions are wrapped in an unchecked one; every Java platform must
            // provide SHA-256 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
