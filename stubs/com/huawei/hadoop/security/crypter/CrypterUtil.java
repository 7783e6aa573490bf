package com.huawei.hadoop.security.crypter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.wcc.framework.util.encrypt.PasswordUtil;

/**
 * Stand-in for the outside crypter: real AES-256 with a key text this stand-in holds itself, in
 * PasswordUtil's format (Base64 of the IV followed by the cipher bytes). Text that does not decrypt
 * throws an unchecked exception.
 */
public class CrypterUtil
{
    private static final String KEY = "command-tools stand-in crypter key";

    /**
     * @param content
     *            the plain text
     * @return Base64 of a random IV followed by the cipher bytes
     */
    public static String encrypt(String content)
    {
        try
        {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(HexFormat.of().parseHex(PasswordUtil.encryptBySHA256(KEY)), "AES"),
                new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(body, 0, data, iv.length, body.length);
            return Base64.getEncoder().encodeToString(data);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param content
     *            text from encrypt
     * @return the plain text
     */
    public static String decrypt(String content)
    {
        return PasswordUtil.decryptByAes256(content, KEY);
    }
}
