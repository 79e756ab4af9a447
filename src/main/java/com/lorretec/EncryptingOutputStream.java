/*
 * Encrypts everything written to it with a GCM cipher and passes the ciphertext straight on to a
 * wrapped stream. Each write is cut into pieces of at most chunkSize bytes. Each piece goes
 * through cipher.update into the shared encryptBuffer and is written out at once, so no plaintext
 * is held between calls. The cipher must already be in its initialized state when the stream is
 * built. The first close finishes the cipher into buffer, writes that buffer and destroys the
 * cipher; every close closes the wrapped stream.
 */
package com.lorretec;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

public class EncryptingOutputStream extends OutputStream {
    public final OutputStream out;
    public final NativeGCMCipher cipher;
    public final byte[] buffer;
    public boolean closed = false;

    public final byte[] encryptBuffer;

    public final int chunkSize;

    public EncryptingOutputStream(
            final OutputStream out,
            final NativeGCMCipher cipher,
            byte[] encryptBuffer,
            final int bufferSize) {

        this.out = out;
        this.cipher = cipher;
        this.buffer = new byte[bufferSize];

        cipher.ensureInInitalizedState();
        final int blockSize = cipher.nativeGetCipherBlockSize();

        if (encryptBuffer == null) {
            // The default scratch buffer leaves 256 bytes of plaintext per chunk beyond the block
            // size.
            encryptBuffer = new byte[blockSize + 256];
        } else {
            // A caller's buffer needs at least one byte more than the block size, so chunkSize is
            // at least 1 and write never divides by zero.
            int minSize = blockSize + 1;
            if (encryptBuffer.length < minSize) {
                throw new IllegalArgumentException(TextConcat.join("encryptBuffer cannot be smaller than ", minSize, "B"));
            }
        }

        // Reserves blockSize bytes of headroom in encryptBuffer for each update; for example, a
        // block size of 16 with a 272-byte buffer gives 256-byte chunks.
        chunkSize = encryptBuffer.length - blockSize;

        this.encryptBuffer = encryptBuffer;
    }

    @Override
    public void close() throws IOException {
        try {
            if (!closed) {
                // The flag is set before finishing, so a repeated close skips encryptFinal and
                // destroy.
                closed = true;
                try {
                    // The final cipher output lands in buffer, and all buffer.length bytes follow
                    // the ciphertext on out.
                    cipher.encryptFinal(buffer, buffer.length);
                    out.write(buffer);
                } finally {
                    // destroy runs even when encryptFinal or the write throws.
                    cipher.destroy();
                }
            }
        } finally {
            // The wrapped stream is closed on every call, including repeated ones and ones where
            // finishing failed.
            out.close();
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(final byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(final byte[] data, final int offset, final int length) throws IOException {
        // Rejects a range that runs past the end of data before anything is encrypted.
        if (data.length < offset + length) {
            throw new ArrayIndexOutOfBoundsException(offset + length);
        }

        final int chunkSize = this.chunkSize;

        // For example, length 600 with chunkSize 256 gives two full chunks and a last chunk of 88
        // bytes.
        final int fullChunks = length / chunkSize;
        final int lastChunk = length % chunkSize;
        int baseOffset = offset;

        for (int i = 0; i < fullChunks; i++) {
            // update reports how many ciphertext bytes it produced, and only that many are
            // written.
            int nWritten = cipher.update(data, baseOffset, chunkSize, encryptBuffer, 0);
            out.write(encryptBuffer, 0, nWritten);
            baseOffset += chunkSize;
        }

        // The remainder pass is skipped when length is an exact multiple of chunkSize, and a zero
        // length writes nothing.
        if (lastChunk > 0) {
            int nWritten = cipher.update(data, baseOffset, lastChunk, encryptBuffer, 0);
            out.write(encryptBuffer, 0, nWritten);
        }
    }

    @Override
    public void write(final int singleByte) throws IOException {
        // Each single byte still makes its own cipher.update call.
        this.write(new byte[]{(byte) singleByte}, 0, 1);
    }
}
