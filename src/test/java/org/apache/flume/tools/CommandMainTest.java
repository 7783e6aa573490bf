/*
 * Drives EncryptCommandMain and DecryptCommandMain through their static main methods and checks
 * only the text they print. Before each test System.out and System.err are swapped for in-memory
 * buffers, and after it they are put back. The output of an encrypt call is fed straight into a
 * decrypt call to check a round trip with no key, and a key argument must decrypt content laid out
 * as IV then cipher bytes. Failures must print "Result:-1" and a message: on stdout when arguments
 * are missing, on stderr when content does not decrypt.
 */
package org.apache.flume.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.flume.Event;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommandMainTest
{
    private static final String NL = System.lineSeparator();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    /**
     * Kept per instance so restore can put back whatever streams were in place when this test
     * instance was built.
     */
    private final PrintStream stdout = System.out;

    private final PrintStream stderr = System.err;

    @Before
    public void capture()
    {
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore()
    {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /**
     * Returning and then clearing the buffer means a later takeOut in the same test sees only
     * output printed after this call.
     */
    private String takeOut()
    {
        String text = out.toString();
        out.reset();
        return text;
    }

    @Test
    public void aes256CipherDecryptsOnceWithoutKey()
    {
        EncryptCommandMain.main(new String[] {"strSrc:secret123", "encType:AES256"});
        // trim drops the line separator that println adds, so only the cipher text is passed on as
        // the strSrc value.
        String cipher = takeOut().trim();
        DecryptCommandMain.main(new String[] {"strSrc:" + cipher});
        assertEquals("secret123" + NL, takeOut());
    }

    @Test
    public void sha256PrintsHexDigest()
    {
        EncryptCommandMain.main(new String[] {"strSrc:abc", "encType:SHA256"});
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad" + NL, takeOut());
    }

    @Test
    public void keyDecryptsOpensslAes256Cipher()
    {
        // printf 'hello world' | openssl enc -aes-256-cbc -K <sha256 of "mykey"> -iv 000102...0f, IV prepended
        DecryptCommandMain.main(new String[] {"strSrc:AAECAwQFBgcICQoLDA0OD20wL+wzVwz1VlZyZb3u44k=", "key:mykey"});
        assertEquals("hello world" + NL, takeOut());
    }

    @Test
    public void noArgumentsPrintsError()
    {
        EncryptCommandMain.main(new String[0]);
        DecryptCommandMain.main(new String[0]);
        // Each of the two calls prints the same two lines, so the expected text is that pair twice
        // in call order.
        assertEquals(("Result:-1" + NL + "args is empty!" + NL).repeat(2), takeOut());
    }

    @Test
    public void undecryptableCipherPrintsErrorOnStderr()
    {
        DecryptCommandMain.main(new String[] {"strSrc:AAECAwQFBgcICQoLDA0OD20wL+wzVwz1VlZyZb3u44k=", "key:wrongkey"});
        DecryptCommandMain.main(new String[] {"strSrc:notacipher"});
        // A wrong key and content that is not a cipher at all must both leave stdout empty and
        // report on stderr instead.
        assertEquals("", takeOut());
        assertEquals(("Result:-1" + NL + "Run decryptCommandLine exception." + NL).repeat(2), err.toString());
    }

    @Test
    public void noopValidatorAcceptsEvent()
    {
        assertTrue(EventValidator.NOOP_VALIDATOR.validateEvent(new Event()
        {
        }));
    }
}
