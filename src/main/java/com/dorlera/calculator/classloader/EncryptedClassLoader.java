package com.dorlera.calculator.classloader;

import com.dorlera.exam.build.util.encryption.CipherFactory;
import com.dorlera.exam.build.util.encryption.CipherMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureClassLoader;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Classloader that handles encrypted (.pve) classes and resources.
 */
public class EncryptedClassLoader extends SecureClassLoader {

	/**
	 * Location of system-accessible file containing 
	 * secret decryption key for artifacts
	 */
	private static final String KEY_FILE_PATH =
		"/com/dorlera/exam/build/util/encryption/ECL_KEY.txt";

    private static ClassLoader parent = null;

	/**
	 * Cipher in decrypt mode.
	 */
	private Cipher decryptingCipher;

	/**
	 * Initializes the loader and its decrypting cipher.
	 */
	public EncryptedClassLoader( ClassLoader theParent ) {
		super(theParent);
        parent = theParent;

		// Create cipher instance - use key read from KEY_FILE_PATH
		decryptingCipher = CipherFactory.getCipher(CipherMode.DECRYPT,
				KEY_FILE_PATH);
	}

	/**
	 * This method is synchronized because every call shares the single decrypting Cipher, whose
	 * state is not safe for concurrent use.
	 */
	protected synchronized byte[] decryptBytes( String name ) {
		// Encrypted bytes are read through the system class loader, not through the parent passed
		// to the constructor.
		InputStream is = getSystemResourceAsStream(name);
		if (is == null) {
			throw new RuntimeException( String.format(
					"unable to get input stream from [%s]", name),
					new FileNotFoundException(name));
		}

		CipherInputStream cis = new CipherInputStream(is, decryptingCipher);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The read buffer is sized from the cipher's output size for an 8-byte input, so each read
		// yields at most one small chunk.
		byte[] cipherBlock = new byte[decryptingCipher.getOutputSize(8)];
		int readBytes = 0;
		try {
			while ((readBytes = cis.read(cipherBlock)) != -1) {
				baos.write(cipherBlock, 0, readBytes);
			}
		} catch (IOException e) {
			throw new RuntimeException("error writing decrypted cipherBlock bytes ",
					e);
		} finally {
			try {
				baos.close();
				cis.close();
			} catch (IOException e) {
				throw new RuntimeException("error closing streams", e);
			}
		}
		// The bytes are collected only after the streams close, which lets the cipher flush its
		// final block and padding.
		return baos.toByteArray();
	}
	
	@Override
	public Class<?> findClass(String name) {
		// A class already defined here is returned as is, because defining the same name twice
		// would throw a LinkageError.
		Class<?> c = findLoadedClass(name);
		if (c != null) {
			return c;
        }
		// For example, "com.ti.a.B" is read from "com/ti/a/B.class.pve".
		byte[] classBytes = getClassBytes(name);
		Class<?> clazz = defineClass(name, classBytes, 0,
				classBytes.length);

        if (clazz == null) {
        	throw new RuntimeException(new ClassNotFoundException(name));
        }

        return clazz;
	}
	
	@Override
	// Properties and .h1c resources are read from encrypted .pve files;
	// everything else is looked up through this class's own loader
	protected URL findResource(String name) {
		URL fullURL = null;
		// For example, "x.properties" is looked up as "x.properties.pve" and returned as an
		// encrjar URL. If that file is absent, the result is null.
		if ( (name.endsWith(".properties")) || (name.endsWith(".h1c")) ) {
			name += ".pve";
			URL theURL = getSystemResource(name);
			if (null != theURL) {
				fullURL = getEncryptedResourceURL(theURL);
			}
		}
		else {
			fullURL = getClass().getClassLoader().getResource(name);
		}
		return fullURL;
	}

	// For use by the encrjar URL handler.
	protected InputStream getActualStream( URL encrJarURL )
			throws MalformedURLException {
		// Confirm the protocol.
		if (!"encrjar".equalsIgnoreCase(encrJarURL.getProtocol())) {
			throw new MalformedURLException("URL must use the protocol encrjar");
		}

		String urlString = encrJarURL.toString();
		// This keeps the text after the first "!/" as the resource path. A URL with no "!/" names
		// a file in a classpath folder, and the path is the text after that folder's URL.
		String resourcePath = urlString.substring(urlString.indexOf("!/") + 2);
		try {
			for (URL folder : Collections.list(getSystemResources(""))) {
				if (!urlString.contains("!/") && urlString.startsWith("encrjar:" + folder)) {
					resourcePath = urlString.substring(("encrjar:" + folder).length());
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("unable to list the classpath folders", e);
		}
		return new ByteArrayInputStream( decryptBytes( resourcePath ) );
	}

	private byte[] getClassBytes(String name) {
		StringBuilder sb = new StringBuilder();
		sb.append(name.replace('.', '/'));
		sb.append(".class.pve");
		return decryptBytes(sb.toString());
	}
	
	private URL getEncryptedResourceURL( URL theURL ) {
		URL fullURL = null;
        try {
			// The encrjar URL wraps the system URL of the encrypted file. Opening it goes through
			// this loader, which decrypts the content.
			fullURL = new URL(null, "encrjar:" + theURL,
					new EncryptedURLStreamHandler( this ));
		} catch (MalformedURLException e) {
			throw new RuntimeException("Exception parsing URL", e);
		}
		return fullURL;
	}
	
	// Classes in com.ti packages are loaded from encrypted bytes;
	// all other classes are delegated to the parent.
	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve)
	throws ClassNotFoundException {  
		Class<?> c = findLoadedClass(name);
		// Only names starting with "com.ti" are decrypted here. This prefix also matches any other
		// package beginning with those letters.
		if ( (c == null) && name.startsWith("com.ti")){
			c = findClass(name);
		}

		if (c == null) {
			try {
				// A missing class surfaces as a RuntimeException rather than
				// ClassNotFoundException.
				c = parent.loadClass(name);
			}
			catch (ClassNotFoundException e) {
				throw new RuntimeException(String.format(
						"unable to locate class for [%s] using [%s]",
						name, parent.toString()), e);
			}
		}

		if (resolve) {
			resolveClass(c);
		}

		return c;
	}

}
