/*
 * Stand-in for the app's server: its side of the wire codec (see the app's util.Utils), in plain
 * JDK so the server runs without Android classes.
 */
package com.zenvolin.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 of UTF-8 text for every field, and AES-128/CBC (key = first 16 bytes of SHA-256 of the
 * user id, zero IV) for the fields bound to a user; chat content uses the "C" form (random IV).
 */
public final class Codec {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Codec() {
    }

    public static String encodeStr(String s) {
        if (s == null) {
            return "";
        }
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Text that is not Base64 comes back unchanged.
     */
    public static String decodeStr(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static String encodeAESCrypt(String userId, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, userId).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that does not decrypt comes back unchanged.
     */
    public static String decodeAESCrypt(String userId, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, userId).doFinal(Base64.getDecoder().decode(text));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The "C" form of chat content: a random IV, then the cipher text, in one Base64 string.
     */
    public static String encodeAESCryptC(String userId, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, userId, iv);
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that does not decrypt comes back unchanged.
     */
    public static String decodeAESCryptC(String userId, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.getDecoder().decode(text);
            if (data.length < 32) {
                return text;
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, userId, Arrays.copyOf(data, 16))
                    .doFinal(data, 16, data.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return text;
        }
    }

    private static Cipher cipher(int mode, String userId) throws GeneralSecurityException {
        return cipher(mode, userId, new byte[16]);
    }

    private static Cipher cipher(int mode, String userId, byte[] iv) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((userId == null ? "" : userId).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
