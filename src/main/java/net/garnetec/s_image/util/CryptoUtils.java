/*
 * Encrypts and decrypts strings with AES in CBC mode, using the key from AppConfig.cryptoKey() and
 * treating the caller's key argument as the initialization vector. encrypt zero-pads the
 * platform-default bytes of the text to whole blocks and Base64-encodes the result. decrypt
 * reverses this and trims trailing zero bytes, so both sides must pass the same IV string.
 * randomString makes 16-character alphanumeric strings.
 */
package net.garnetec.s_image.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.garnetec.s_image.core.AppConfig;

public class CryptoUtils {

    private static final SecureRandom random = new SecureRandom();
    private static int keyLength = 20;

    /**
     * Each of the 16 random bytes is read as 0–255 and reduced modulo the 62-character alphabet,
     * e.g. byte 0xC8 is 200, and 200 % 62 = 14 picks 'o'.
     */
    public static String randomString() {
        byte[] result = new byte[16];
        random.nextBytes(result);
        for (int i = 0; i < result.length; ++i) {
            result[i] = (byte) "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt((result[i] & 0xFF) % "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length());
        }
        return new String(result);
    }

    public static String encrypt(String plainText, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // These bytes become the IV in encryptBytes, so the key must encode to exactly 16 bytes or
        // cipher.init throws InvalidAlgorithmParameterException.
        byte[] keyStart = key.getBytes();

        byte[] clear = plainText.getBytes();
        byte[] encrypted = encryptBytes(clear, keyStart);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    private static byte[] encryptBytes(byte[] input, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] databytes = input;
        int blockSize = cipher.getBlockSize();
        int plaintextLength = databytes.length;
        // NoPadding needs whole blocks, so the length is rounded up to the 16-byte AES block: 20
        // bytes gives 20 % 16 = 4, and 20 + 12 = 32.
        if (plaintextLength % blockSize != 0) {
            plaintextLength += (blockSize - (plaintextLength % blockSize));
        }

        byte[] plaintext = new byte[plaintextLength];
        // The new array starts zero-filled, so the bytes after the copied text form the padding.
        System.arraycopy(databytes, 0, plaintext, 0, databytes.length);
        SecretKeySpec keySpec = new SecretKeySpec(AppConfig.cryptoKey().getBytes(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(key);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(plaintext);
        return encrypted;
    }

    public static String decrypt( String cryptedText, String key)
            throws Exception {
        byte[] cryptedData = Base64.decode(cryptedText, Base64.DEFAULT);
        if (cryptedData == null) {
            throw new Exception("corrupted data");
        }

        byte[] keyStart = key.getBytes();

        byte[] decrypted = decryptBytes(cryptedData, keyStart);
        // Scans back past the zero padding; zero bytes that ended the original text are dropped
        // the same way, and index > 0 keeps at least one byte.
        int index = decrypted.length - 1;
        while (index > 0 && decrypted[index] == 0)
            --index;
        return new String(decrypted, 0, index + 1);
    }

    private static byte[] decryptBytes(byte[] input, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec keySpec = new SecretKeySpec(AppConfig.cryptoKey().getBytes(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(key);

        // Input length must be a multiple of 16, or doFinal throws IllegalBlockSizeException.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] decrypted = cipher.doFinal(input);
        return decrypted;
    }
}
