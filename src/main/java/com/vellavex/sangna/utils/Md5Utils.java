/*
 * Computes MD5 digests as lowercase hexadecimal strings, either for a string's bytes or for a
 * file's full contents. Both methods return null when hashing fails.
 */
package com.vellavex.sangna.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    private Md5Utils() {
    }

    /**
     * Hashes the string's bytes in the platform default charset.
     */
    public static String encode(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Shifts a signed byte into 0–255 and pads values below 16. For example, -1
                // becomes 255 and gives "ff", while 10 gives "0a".
                int temp = bytes[i];
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(temp));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only and hashes it in a single update.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 keeps the digest positive. %032x restores leading zeros, so the result is
            // always 32 characters long.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
