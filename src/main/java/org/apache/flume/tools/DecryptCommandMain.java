/*
 * Command-line tool that decrypts a string and prints the plaintext to standard output. main reads
 * arguments of the form name:value, collecting strSrc (the ciphertext) and key, then passes both
 * to decryptCommandLine. That method uses AES-256 through PasswordUtil when a non-blank key was
 * given, and CrypterUtil otherwise. Errors print as a "Result:-1" line followed by a message: an
 * empty argument list goes to standard output, and any exception from parsing or decryption goes
 * to standard error.
 */
package org.apache.flume.tools;

import com.huawei.hadoop.security.crypter.CrypterUtil;

import org.wcc.framework.util.encrypt.PasswordUtil;

/**
 * 解密密码
 */
public class DecryptCommandMain
{
    /**
     * Platform separator, so the error output is always exactly two lines on any OS.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Chooses the decryption from the key alone: a null or whitespace-only key selects
     * CrypterUtil, which takes no key argument.
     */
    public static void decryptCommandLine(String content, String aeskey)
    {
        if (! isEmpty(aeskey))
        {
            printString(PasswordUtil.decryptByAes256(content, aeskey));
        }
        else
        {
            printString(CrypterUtil.decrypt(content));
        }

    }

    /**
     * Main method.
     * 
     * @param args
     *            the args
     */
    public static void main(String[] args)
    {
        String strSrc = null;
        String aesKey = null;
        try
        {
            if (null == args || 0 == args.length)
            {
                // Returns before any decryption; this message goes to standard output, unlike the
                // exception message below.
                printString(getErrorReturnString("args is empty!"));
                return;
            }
            String strArg = null;
            String[] splitArray = new String[2];
            for (int i = 0; i < args.length; i++)
            {
                strArg = args[i];
                if (null != strArg && !strArg.isEmpty())
                {
                    // split drops trailing empty strings, so "key:" gives one part and
                    // "strSrc:a:b" gives three; both fail the length check and are skipped, while
                    // "key:abc" gives {"key","abc"} and sets aesKey.
                    splitArray = strArg.split(":");
                    if (null != splitArray && splitArray.length == 2 && !isEmpty(splitArray[0]))
                    {
                        // Names match case-sensitively, and a later argument with the same name
                        // overwrites an earlier one.
                        if ("strSrc".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            strSrc = splitArray[1];
                        }
                        if ("key".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            aesKey = splitArray[1];
                        }
                        if ("keyFile".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            //先不考虑，key写到文件里面的情况
                        }
                    }
                }
            }
            
            // Runs even when no strSrc argument was found, passing null content on.
            decryptCommandLine(strSrc, aesKey);
            
        }
        catch (Exception e)
        {
            // The exception itself is not printed; only this fixed message reaches standard error.
            printErrString(getErrorReturnString("Run decryptCommandLine exception."));
        }
        
    }
    
    private static String getErrorReturnString(String strErrorInfo)
    {
        return "Result:-1" + LINE_SEPARATOR + strErrorInfo;
    }
    
    private static void printString(String strReturnInfo)
    {
        System.out.println(strReturnInfo);
    }
    
    private static void printErrString(String strReturnInfo)
    {
        System.err.println(strReturnInfo);
    }
    
    public static boolean isEmpty(String value)
    {
        // Whitespace-only counts as empty, so "key: " splits into {"key"," "} but leaves aesKey
        // null.
        return null == value || value.trim().isEmpty();
    }
}
