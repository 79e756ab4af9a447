package com.lorretec;

/** The lengths, in bytes, of the cipher's key, IV and tag. */
public class CipherConfig {
    public final int keyLength;
    public final int ivLength;
    public final int tagLength;

    public CipherConfig(int keyLength, int ivLength, int tagLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
        this.tagLength = tagLength;
    }
}
