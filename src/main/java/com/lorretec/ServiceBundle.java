/*
 * Bundles a key chain, a native library and a chain handler; the handler is built with the wrapped
 * chain, not the one passed in.
 */
package com.lorretec;

public class ServiceBundle {

    public final KeyChain keyChain;
    public final NativeCryptoLibrary nativeLibrary;
    public final ChainHandler chainHandler;

    public ServiceBundle(KeyChain keyChain, NativeCryptoLibrary nativeLibrary, CipherConfig config) {
        this.keyChain = new ChainWrapper(keyChain, config);
        this.nativeLibrary = nativeLibrary;
        this.chainHandler = new ChainHandler(nativeLibrary, this.keyChain, config);
    }
}
