/*
 * Formats one byte as two lowercase hex digits.
 */
package net.garnetec.s_image.util;

public class HexUtils {

    /**
     * 字节转换为16进制字符串
     */
    public static String toHex(byte b) {
        String ret = Integer.toHexString(b & 0xFF);
        // Masking with 0xFF turns -1 into ff; single digits get a leading zero, so 10 becomes 0a.
        if (ret.length() < 2) {
            ret = "0" + ret;
        }
        return ret;
    }
}
