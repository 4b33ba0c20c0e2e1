/*
 * Encodes and decodes text in the authcode format: a 4-character random prefix, then unpadded
 * base64 of an RC4-style keystream applied to a 10-digit expiry, a 16-hex-char checksum and the
 * UTF-8 text. Both directions derive the same two subkeys from the shared key with keys(), build
 * the stream key from the first subkey plus an md5 of it with the prefix, and run the same
 * symmetric crypt(). A different key gives different bytes, which in practice fail the checksum,
 * and the expiry is compared with the current Unix time in seconds.
 */
package com.cy.yyjia.zhe28.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/**
 * The "authcode" reply encoding: 4 random key chars, then base64 (no padding) of an RC4-style
 * stream, keyed by md5s of the key, over "expiry(10 digits) + md5(text + keyb)[0,16) + text".
 * Plain java.* only: the stand-in server encodes with it too.
 */
public class AuthcodeUtils {
    private static final int CKEY_LENGTH = 4;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Returns the text, or "" when the data is malformed, expired or fails its checksum. */
    public static String authcodeDecode(String data, String key) {
        // Input shorter than the prefix has no body, so it gives "" like null does, with no
        // exception.
        if (data == null || data.length() < CKEY_LENGTH) return "";
        String[] k = keys(key);
        byte[] body;
        try {
            // Java's basic decoder accepts input with or without padding, which matters because
            // encode omits it.
            body = Base64.getDecoder().decode(data.substring(CKEY_LENGTH));
        } catch (IllegalArgumentException e) {
            return "";
        }
        // Same stream key as encode: the first subkey followed by md5 of that subkey plus the 4
        // prefix chars, so each prefix gives its own stream.
        byte[] out = crypt(body, k[0] + md5(k[0] + data.substring(0, CKEY_LENGTH)));
        // 26 bytes is the 10-digit expiry plus the 16-char checksum; anything shorter cannot hold
        // the header.
        if (out.length < 26) return "";
        String head = new String(out, 0, 10, StandardCharsets.US_ASCII);
        long expiry;
        try {
            expiry = Long.parseLong(head);
        } catch (NumberFormatException e) {
            return "";
        }
        // 0 means no expiry; otherwise a time at or before now, in Unix seconds, rejects the data.
        if (expiry != 0 && expiry <= System.currentTimeMillis() / 1000) return "";
        byte[] text = Arrays.copyOfRange(out, 26, out.length);
        String check = new String(out, 10, 16, StandardCharsets.US_ASCII);
        // Recomputes md5 over the decoded text bytes followed by the second subkey and compares
        // its first 16 hex chars with the stored ones; corrupted data fails here.
        if (!check.equals(md5(concat(text, k[1].getBytes(StandardCharsets.US_ASCII))).substring(0, 16))) return "";
        return new String(text, StandardCharsets.UTF_8);
    }

    /** Encodes text; expirySeconds 0 = never expires. */
    public static String authcodeEncode(String text, String key, long expirySeconds) {
        String[] k = keys(key);
        // The last 4 hex chars of an md5 over a random long mixed with the clock, so the prefix is
        // always 4 lowercase hex chars.
        String ckey = md5(Long.toString(System.nanoTime() ^ RANDOM.nextLong())).substring(32 - CKEY_LENGTH);
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        // For example, expirySeconds 60 writes the current Unix time plus 60, zero-padded to 10
        // digits; 0 writes ten zeros, which decode treats as never expiring.
        String head = String.format("%010d", expirySeconds == 0 ? 0 : expirySeconds + System.currentTimeMillis() / 1000)
                + md5(concat(plain, k[1].getBytes(StandardCharsets.US_ASCII))).substring(0, 16);
        byte[] out = crypt(concat(head.getBytes(StandardCharsets.US_ASCII), plain), k[0] + md5(k[0] + ckey));
        return ckey + Base64.getEncoder().withoutPadding().encodeToString(out);
    }

    /** Turns \\uXXXX escapes into their characters. */
    public static String unicode2String(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u' && isHex(s, i + 2)) {
                sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from) {
        if (from + 4 > s.length()) return false;
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) return false;
        }
        return true;
    }

    /** keya, keyb */
    private static String[] keys(String key) {
        String k = md5(key);
        // keya is md5 of the first half of md5(key) and keyb is md5 of the second half; each is 32
        // lowercase hex chars.
        return new String[]{md5(k.substring(0, 16)), md5(k.substring(16, 32))};
    }

    /**
     * RC4-style: the 256-entry box is shuffled by the key bytes, then each input byte is XORed
     * with a byte picked from the evolving box, so the same call both encrypts and decrypts.
     */
    private static byte[] crypt(byte[] in, String cryptKey) {
        byte[] rk = cryptKey.getBytes(StandardCharsets.US_ASCII);
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) box[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            // Key bytes are ASCII hex chars, so every rk value is non-negative and j stays within
            // 0..255.
            j = (j + box[i] + rk[i % rk.length]) % 256;
            int t = box[i]; box[i] = box[j]; box[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int n = 0, a = 0, j = 0; n < in.length; n++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int t = box[a]; box[a] = box[j]; box[j] = t;
            out[n] = (byte) (in[n] ^ box[(box[a] + box[j]) % 256]);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder(32);
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
