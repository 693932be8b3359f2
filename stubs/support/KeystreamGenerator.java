// Stand-in for iText 5 com.itextpdf.text.pdf.crypto.ARCFOUREncryption (ARCFOUR key schedule and keystream).
package support;

public class KeystreamGenerator {
    private final byte[] state = new byte[256];
    private int x, y;

    // = prepareARCFOURKey(key, 0, length)
    public void seed(byte[] key, int length) {
        for (int i = 0; i < 256; i++) state[i] = (byte) i;
        x = y = 0;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + key[i % length] + state[i]) & 0xff;
            byte t = state[i];
            state[i] = state[j];
            state[j] = t;
        }
    }

    // = encryptARCFOUR(in, offset, length, out, offset)
    public void generate(int offset, int length, byte[] in, byte[] out) {
        for (int k = offset; k < offset + length; k++) {
            x = (x + 1) & 0xff;
            y = (state[x] + y) & 0xff;
            byte t = state[x];
            state[x] = state[y];
            state[y] = t;
            out[k] = (byte) (in[k] ^ state[(state[x] + state[y]) & 0xff]);
        }
    }
}
