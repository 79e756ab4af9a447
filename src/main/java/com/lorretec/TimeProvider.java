package com.lorretec;

/** The lengths, in bytes, of the cipher's key, IV and tag. */
public class TimeProvider {
    public final int keyLength;
    public final int ivLength;
    public final int tagLength;

    public TimeProvider(int keyLength, int ivLength, int tagLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
        this.tagLength = tagLength;
    }
}
