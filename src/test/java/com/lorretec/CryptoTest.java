/*
 * Plain JUnit tests of the encrypting stream, native library loading, the Python entry wrappers,
 * XML notation output and the TLS socket factory. The cipher tests build a ServiceBundle from a
 * key, an IV and a loader, then check the written bytes with the JDK's AES/GCM.
 */
package com.lorretec;

import static org.junit.Assert.*;

import com.chaquo.python.*;
import com.facebook.crypto.cipher.NativeGCMCipher;
import java.io.*;
import java.net.*;
import java.security.cert.X509Certificate;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import javax.net.ssl.*;
import org.junit.Test;

public class CryptoTest {
    /**
     * A loader that does nothing, so the cipher proceeds as if the library were loaded.
     */
    static final NativeCryptoLibrary NONE = () -> { };
    /**
     * A 32-byte key and a 12-byte IV, matching the first two CipherConfig values below.
     */
    static final byte[] KEY = "0123456789abcdef0123456789ABCDEF".getBytes(), IV = "0123456789ab".getBytes();

    static ServiceBundle bundle(byte[] key, byte[] iv, NativeCryptoLibrary loader) {
        return new ServiceBundle(new KeyChain() {
            public byte[] getCipherKey() { return key; }
            public byte[] getNewIV() { return iv; }
        }, loader, new CipherConfig(32, 12, 16));
    }

    @Test
    public void encryptedStreamDecryptsBack() throws Exception {
        byte[] data = new byte[600];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing an array and then a single byte covers both write methods. Closing the stream
        // ends the cipher.
        try (OutputStream s = bundle(KEY, IV, NONE).chainHandler.getCipherOutputStream(out)) {
            s.write(data, 0, 599);
            s.write(data[599]);
        }
        byte[] all = out.toByteArray();
        // The output starts with the 12-byte IV. The rest is ciphertext and tag, which the JDK
        // decrypts with a 128-bit tag, the same key and the same IV.
        assertArrayEquals(IV, Arrays.copyOf(all, 12));
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, IV));
        assertArrayEquals(data, c.doFinal(all, 12, all.length - 12));
    }

    @Test
    public void rejectsBadKeysMissingLibraryAndSmallBuffer() throws Exception {
        OutputStream out = new ByteArrayOutputStream();
        // A 16-byte key, or a 16-byte IV, differs from the configured length and is refused with
        // IllegalStateException.
        for (ServiceBundle bad : new ServiceBundle[]{bundle(new byte[16], IV, NONE), bundle(KEY, new byte[16], NONE)})
            assertThrows(IllegalStateException.class, () -> bad.chainHandler.getCipherOutputStream(out));
        // The real loader fails on a plain JVM and wraps the UnsatisfiedLinkError. Afterwards
        // loadPending is false, and a second ensureLoaded rethrows the same cause, so the failure
        // is kept rather than retried.
        NativeLibraryLoader loader = new NativeLibraryLoader();
        LibraryLoadException e = assertThrows(LibraryLoadException.class, () -> bundle(KEY, IV, loader).chainHandler.getCipherOutputStream(out));
        assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
        assertFalse(loader.loadPending);
        assertSame(e.getCause(), assertThrows(LibraryLoadException.class, loader::ensureLoaded).getCause());
        NativeGCMCipher cipher = new NativeGCMCipher();
        cipher.encryptInit(KEY, IV);
        // A 16-byte buffer is refused and a 17-byte one accepted, so the buffer must be longer
        // than the 16 passed last.
        assertThrows(IllegalArgumentException.class, () -> new EncryptingOutputStream(out, cipher, new byte[16], 16));
        new EncryptingOutputStream(out, cipher, new byte[17], 16);
    }

    @Test
    public void pyEntriesWriteThrough() {
        PyObject owner = new PyObject(), k = new PyObject(), v1 = new PyObject(), v2 = new PyObject();
        owner.put("a", v1);
        owner.put("b", v1);
        // Index 1 selects the second name, b. setValue returns the previous value and writes the
        // new one into the owner.
        PyObject.AttributeIterator it = new PyObject.AttributeIterator(new PyObject.AttributeView(owner));
        it.index = 1;
        PyAttributeEntry e = new PyAttributeEntry(it);
        assertEquals("b", e.getKey());
        assertSame(v1, e.getValue());
        assertSame(v1, e.setValue(v2));
        assertSame(v2, owner.get("b"));
        // Map entries come from owner.map and write back into that same map.
        owner.map.put(k, v1);
        PyMapEntry m = new PyDictEntryIterator(owner).next();
        assertSame(k, m.getKey());
        assertSame(v1, m.getValue());
        assertSame(v1, m.setValue(v2));
        assertSame(v2, owner.map.get(k));
    }

    @Test
    public void notationWritesPublicAndSystemForms() throws Exception {
        // Each row holds a public id, a system id and the expected tail: PUBLIC with both ids,
        // SYSTEM with only the system id, PUBLIC with only the public id, and a bare closing
        // bracket when both are null.
        String[][] cases = {{"p", "s", " PUBLIC \"p\" \"s\">"}, {null, "s", " SYSTEM \"s\">"}, {"p", null, " PUBLIC \"p\">"}, {null, null, ">"}};
        for (String[] c : cases) {
            StringWriter w = new StringWriter();
            new NotationNode("n", c[0], c[1]).write(w);
            assertEquals("<!NOTATION n" + c[2], w.toString());
        }
    }

    @Test
    public void tlsSocketsUseOnlyNonSslProtocols() throws Exception {
        X509TrustManager tm = TlsSocketFactory.trustAllManager;
        assertTrue(tm.getAcceptedIssuers().length > 0);
        // An empty certificate chain is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> tm.checkServerTrusted(new X509Certificate[0], "RSA"));
        // The local server socket only gives the factory a port to connect to; the checks read the
        // enabled protocol list, which needs no handshake.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             SSLSocket s = (SSLSocket) new TlsSocketFactory(tm).createSocket("127.0.0.1", server.getLocalPort())) {
            // The socket enables exactly the factory's list, and no entry in it names SSL.
            assertArrayEquals(TlsSocketFactory.enabledProtocols, s.getEnabledProtocols());
            assertFalse(Arrays.toString(s.getEnabledProtocols()).toUpperCase().contains("SSL"));
        }
    }
}
