/*
 * Stand-in for Conceal's NativeGCMCipher (com.facebook.crypto.cipher), whose cipher is native and for
 * Android only: AES-GCM through javax.crypto. JCE's GCM holds back a partial block on update, so update
 * encrypts with AES-CTR from GCM's first counter block (the same bytes GCM gives, with none held back)
 * while JCE's GCM runs over the same input for the tag. Takes a 12-byte IV.
 */
package com.facebook.crypto.cipher;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NativeGCMCipher {
    public static final int BLOCK_SIZE = 16;
    public Cipher ctr;
    public Cipher gcm;

    public void encryptInit(byte[] key, byte[] iv) throws IOException {
        if (iv.length != 12) throw new IllegalArgumentException("IV must have 12 bytes");
        byte[] counter = new byte[BLOCK_SIZE];
        System.arraycopy(iv, 0, counter, 0, 12);
        counter[15] = 2;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            ctr = Cipher.getInstance("AES/CTR/NoPadding");
            ctr.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(counter));
            gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.ENCRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Checks that the cipher was initialised. */
    public void ensureInInitalizedState() {
        if (gcm == null) throw new IllegalStateException("Cipher has not been initialised");
    }

    public int nativeGetCipherBlockSize() {
        return BLOCK_SIZE;
    }

    /** Encrypts {@code length} bytes into {@code out}; returns how many were written (all of them). */
    public int update(byte[] data, int offset, int length, byte[] out, int outOffset) throws IOException {
        try {
            gcm.update(data, offset, length);
            return ctr.update(data, offset, length, out, outOffset);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Ends the encryption: the first {@code tagLength} bytes of the tag go into {@code tag}. */
    public void encryptFinal(byte[] tag, int tagLength) throws IOException {
        try {
            byte[] rest = gcm.doFinal();
            System.arraycopy(rest, rest.length - BLOCK_SIZE, tag, 0, tagLength);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Releases the cipher. */
    public void destroy() {
        ctr = null;
        gcm = null;
    }
}
