/*
 * Subclasses the Apache HttpClient SSLSocketFactory so that sockets come from its own TLS
 * SSLContext. The truststore goes only to the superclass constructor. The context is initialised
 * with null key managers, null trust managers and a null random source, so JSSE falls back to its
 * defaults for all three.
 */
package com.flurry.android;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Creates sockets from a TLS context that uses the platform's default
 * trust managers.
 * 
 */
final class TlsSocketFactory extends SSLSocketFactory {
    private SSLContext sslContext;
    
    public TlsSocketFactory(FlurryCore owner, KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        this.sslContext = SSLContext.getInstance("TLS");
        this.sslContext.init(null, null, null);
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected socket from the TLS context.
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host,
            final int port, final boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the one beneath it.
        return this.sslContext.getSocketFactory().createSocket(socket,
                host, port, autoClose);
    }
}
