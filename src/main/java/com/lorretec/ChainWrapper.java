/*
 * Wraps another key chain so that each key and IV it hands out is checked against the configured
 * lengths before use.
 */
package com.lorretec;

/** A key chain that checks each key and IV against the configured lengths. */
public class ChainWrapper implements KeyChain {
    public final KeyChain chain;
    public final CipherConfig config;

    public ChainWrapper(KeyChain chain, CipherConfig config) {
        this.chain = chain;
        this.config = config;
    }

    @Override
    public byte[] getCipherKey() {
        return checkLength(chain.getCipherKey(), config.keyLength);
    }

    @Override
    public byte[] getNewIV() {
        return checkLength(chain.getNewIV(), config.ivLength);
    }

    /**
     * Throws IllegalStateException for a null array or a wrong length; a null array counts as 0
     * bytes in the message.
     */
    public static byte[] checkLength(byte[] bytes, int length) {
        if (bytes == null || bytes.length != length) {
            throw new IllegalStateException(TextConcat.join("expected ", length, " bytes, got ", bytes == null ? 0 : bytes.length));
        }
        return bytes;
    }
}
