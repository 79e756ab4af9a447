/*
 * Loads the native library, then takes a fresh IV and the key from the key chain, starts GCM
 * encryption with them, writes the IV to the stream unencrypted and wraps the stream for the rest.
 * A failed load throws LibraryLoadException before anything is written.
 */
package com.lorretec;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

/** Turns an output stream into one that writes the IV, then the encrypted bytes, then the tag. */
public class ChainHandler {
    public final NativeCryptoLibrary loader;
    public final KeyChain keyChain;
    public final CipherConfig config;

    public ChainHandler(NativeCryptoLibrary loader, KeyChain keyChain, CipherConfig config) {
        this.loader = loader;
        this.keyChain = keyChain;
        this.config = config;
    }

    public OutputStream getCipherOutputStream(OutputStream out) throws IOException, LibraryLoadException {
        loader.ensureLoaded();
        byte[] iv = keyChain.getNewIV();
        NativeGCMCipher cipher = new NativeGCMCipher();
        cipher.encryptInit(keyChain.getCipherKey(), iv);
        out.write(iv);
        return new EncryptingOutputStream(out, cipher, null, config.tagLength);
    }
}
