/*
 * Opens an encrjar URL by asking the EncryptedClassLoader for the decrypted stream. getInputStream
 * connects when needed, so callers need not call connect first.
 */
package com.dorlera.calculator.classloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Connection to an encrjar URL.  Its input stream is the decrypted resource.
 */
public class EncryptedURLConnection extends URLConnection {

	private EncryptedClassLoader classLoader;

	private InputStream inputStream;

	public EncryptedURLConnection( URL url, EncryptedClassLoader classLoader ) {
		super(url);
		this.classLoader = classLoader;
	}

	@Override
	public void connect() throws IOException {
		// Repeated connect calls reuse the first stream instead of fetching it again.
		if (!connected) {
			inputStream = classLoader.getActualStream(url);
			connected = true;
		}
	}

	@Override
	public InputStream getInputStream() throws IOException {
		connect();
		return inputStream;
	}

}
