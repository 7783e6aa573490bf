package org.wcc.framework.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the outside password library: real AES-256 and SHA-256 from the JDK.
 * <p>
 * AES-256 content is Base64 of a 16-byte IV followed by AES/CBC/PKCS5Padding cipher bytes; the key is
 * the SHA-256 of the key text's UTF-8 bytes.
 */
public class PasswordUtil
{
    private static final int IV_LENGTH = 16;

    /**
     * Decrypts AES-256 content with the given key text.
     * 
     * @param content
     *            Base64 of IV and cipher bytes
     * @param key
     *            the key text
     * @return the UTF-8 plain text
     */
    public static String decryptByAes256(String content, String key)
    {
        try
        {
            byte[] data = Base64.getDecoder().decode(content);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(sha256(key), "AES"),
                new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalArgumentException("Content does not decrypt with this key.", e);
        }
    }

    /**
     * @param content
     *            the text
     * @return lower-case hex SHA-256 of the text's UTF-8 bytes
     */
    public static String encryptBySHA256(String content)
    {
        return HexFormat.of().formatHex(sha256(content));
    }

    private static byte[] sha256(String text)
    {
        try
        {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
