/*
 * Command-line tool that encrypts a string with a named algorithm and prints the result to
 * standard output. main collects strSrc and encType from name:value arguments and passes them to
 * encryptCommandLine. There, "AES256" uses CrypterUtil, "SHA256" uses PasswordUtil, and any other
 * or missing type prints nothing. Failures use the same "Result:-1" plus message layout: on
 * standard output for an empty argument list, and on standard error for exceptions.
 */
package org.apache.flume.tools;

import com.huawei.hadoop.security.crypter.CrypterUtil;

import org.wcc.framework.util.encrypt.PasswordUtil;

/**
 * 加密密码
 */
public class EncryptCommandMain
{
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * encName must match exactly, including case; the AES256 branch takes no caller-supplied key,
     * since CrypterUtil.encrypt receives only the content.
     */
    public static void encryptCommandLine(String content, String encName)
    {
        if ("AES256".equals(encName))
        {
            printString(CrypterUtil.encrypt(content));
        }
        else
        {
            // Checked only after AES256 fails to match; a null or unknown encName matches neither,
            // so the method returns without any output.
            if ("SHA256".equals(encName))
            {
                printString(PasswordUtil.encryptBySHA256(content));
            }
        }
    }

    /**
     * main Method.
     * 
     * @param args
     *            the args
     */
    public static void main(String[] args)
    {
        String strSrc = null;
        String encType = null;
        try
        {
            if (null == args || 0 == args.length)
            {
                // 用户未输入任何参数
                printString(getErrorReturnString("args is empty!"));
                return;
            }
            String[] splitArray = new String[2];
            for (String strArg : args)
            {
                if (null != strArg && !strArg.isEmpty())
                {
                    // split drops trailing empty strings, so "encType:" yields one part and a
                    // value containing a colon yields three; both fail the length check, and the
                    // argument is silently skipped.
                    splitArray = strArg.split(":");
                    if (null != splitArray && splitArray.length == 2 && !isEmpty(splitArray[0]))
                    {
                        // Names are case-sensitive and a repeated name overwrites the earlier
                        // value.
                        if ("strSrc".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            strSrc = splitArray[1];
                        }
                        if ("encType".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            encType = splitArray[1];
                        }
                        if ("keyFile".equals(splitArray[0]) && !isEmpty(splitArray[1]))
                        {
                            // 先不考虑，key写到文件里面的情况
                        }
                    }
                }
            }
            // Reached even when strSrc or encType is still null because its argument was absent or
            // blank.
            encryptCommandLine(strSrc, encType);

        }
        catch (Exception e)
        {
            // Only the fixed message is written to standard error; the exception's own details are
            // dropped.
            printErrString(getErrorReturnString("Exception in main."));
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

    /**
     * 判断是否为空
     * 
     * @param value
     *            String
     * @return boolean
     */
    public static boolean isEmpty(String value)
    {
        // Whitespace-only values count as empty, so "encType: " leaves encType null.
        return null == value || value.trim().isEmpty();
    }
}
