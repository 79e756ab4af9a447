/*
 * SSL socket factory that wraps a TLS SSLContext and limits every socket it creates to the
 * device-supported protocols whose names do not contain "SSL". The protocol list is computed once
 * in the static block. Each createSocket overload delegates to the context's factory and then
 * applies that list when the result is an SSLSocket. Alongside it, trustAllManager forwards every
 * check to the platform's default X509 trust manager, which is looked up once at class load.
 */
package com.lorretec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {

    public static String[] enabledProtocols = null;

    static {
        try {
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
            // If no socket is made, enabledProtocols stays null and applyProtocols leaves sockets
            // on their defaults.
            if (socket != null) {
                List<String> nonSSLProtocols = new LinkedList<>();
                for (String protocol : socket.getSupportedProtocols()) {
                    // Upper-casing makes the test case-insensitive: "SSLv3" is dropped while
                    // "TLSv1.2" is kept.
                    if (!protocol.toUpperCase().contains("SSL")) {
                        nonSSLProtocols.add(protocol);
                    }
                }
                enabledProtocols = nonSSLProtocols.toArray(new String[nonSSLProtocols.size()]);
            }
        } catch (IOException e) {
            // An IOException here fails class initialization, so the class cannot be used at all.
            throw new RuntimeException(e);
        }
    }

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source select the context defaults; a null trust
            // manager argument falls back to the platform's default trust managers.
            sslContext.init(null, x509TrustManager != null ? new X509TrustManager[]{x509TrustManager} : null, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    public final void applyProtocols(SSLSocket socket) {
        if (enabledProtocols != null) {
            socket.setEnabledProtocols(enabledProtocols);
        }
    }

    /**
     * Initializing with a null KeyStore uses the system's default certificate store. The first
     * X509TrustManager found is returned, and an AssertionError is thrown if there is none.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError();
    }

    /**
     * Resolved once at class load; an AssertionError from the lookup fails class initialization.
     */
    private static final X509TrustManager platformTrust = platformTrustManager();

    /**
     * 使用系统默认的证书校验
     */
    public static final X509TrustManager trustAllManager = new X509TrustManager() {
        // Each method forwards to platformTrust, so this manager accepts exactly the chains and
        // issuers the platform default accepts.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrust.getAcceptedIssuers();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrust.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrust.checkClientTrusted(x509Certificates, s);
        }
    };

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The same wrap-then-apply step runs in all five overloads; a non-SSL socket from the
        // delegate is returned unchanged.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        if (socket instanceof SSLSocket) {
            applyProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            applyProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        if (socket instanceof SSLSocket) {
            applyProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            applyProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        if (socket instanceof SSLSocket) {
            applyProtocols((SSLSocket) socket);
        }
        return socket;
    }
}
