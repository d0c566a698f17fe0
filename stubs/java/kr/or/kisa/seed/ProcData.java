/*
 * Stand-in for the KISA SEED library's ProcData, which no registry serves. Only simpleEncode is
 * called: it encrypts the text with SEED (bcprov's SEEDEngine, ECB, PKCS7 padding) under a key of
 * this stand-in's own and gives the result as Base64 text.
 */
package kr.or.kisa.seed;

import android.util.Base64;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

public class ProcData {
    private static final byte[] KEY = "mobileid-seed-16".getBytes(StandardCharsets.US_ASCII);

    public static String simpleEncode(String text) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
            cipher.init(true, new KeyParameter(KEY));
            byte[] in = text.getBytes(StandardCharsets.UTF_8);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Base64.encodeToString(out, 0, n, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
