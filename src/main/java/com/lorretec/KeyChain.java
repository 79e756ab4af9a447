package com.lorretec;

/** The key chain, handed in by the caller. */
public interface KeyChain {
    byte[] getCipherKey();

    byte[] getNewIV();
}
