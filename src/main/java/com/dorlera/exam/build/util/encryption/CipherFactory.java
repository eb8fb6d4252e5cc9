package com.dorlera.exam.build.util.encryption;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher factory.  Makes the ciphers that write and read encrypted (.pve) artifacts.
 */
public class CipherFactory {

	/**
	 * Algorithm of the key and of the ciphers.
	 */
	private static final String ALGORITHM = "AES";

	/**
	 * Private constructor (no instantiation)
	 */
	private CipherFactory() {
	}

	/**
	 * Gets a cipher initialised for the given mode
	 * 
	 * @param mode Whether the cipher encrypts or decrypts
	 * @param keyFilePath Class-path resource holding the Base64-encoded key
	 * @return Initialised cipher
	 */
	public static Cipher getCipher(CipherMode mode, String keyFilePath) {
		// The leading slash of a key path makes it absolute on the class path; a relative path
		// resolves from this class's package.
		try (InputStream is = CipherFactory.class.getResourceAsStream(keyFilePath)) {
			if (is == null) {
				throw new FileNotFoundException(keyFilePath);
			}
			// Only the first whitespace-separated token is decoded, so a trailing newline is
			// ignored; an empty file throws, and AES accepts only 16, 24 or 32 key bytes.
			byte[] key = Base64.getDecoder().decode(new Scanner(is, "US-ASCII").next());
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(mode == CipherMode.ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					new SecretKeySpec(key, ALGORITHM));
			return cipher;
		} catch (Exception e) {
			// Every failure, a missing key file included, arrives unchecked and names the path.
			throw new RuntimeException(String.format(
					"unable to create cipher with key from [%s]", keyFilePath), e);
		}
	}

}
