/*
 * Opens encrjar URLs built by EncryptedClassLoader as EncryptedURLConnection objects tied to that
 * loader.
 */
package com.dorlera.calculator.classloader;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class EncryptedURLStreamHandler extends URLStreamHandler {

    private EncryptedClassLoader classLoader;

    public EncryptedURLStreamHandler( EncryptedClassLoader classLoader ) {
        this.classLoader = classLoader;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        URLConnection conn = new EncryptedURLConnection( url, classLoader );
        // Connected before return, so callers receive a ready connection.
        conn.connect();
        return conn;
    }
}
