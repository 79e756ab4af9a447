package com.lorretec;

/** The key chain, handed in by the caller. */
public interface ConfigProvider {
    byte[] getCipherKey();

    byte[] getNewIV();
}
