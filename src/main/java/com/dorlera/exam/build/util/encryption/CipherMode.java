package com.dorlera.exam.build.util.encryption;

/**
 * Direction of a cipher made by <code>CipherFactory</code>.
 */
public enum CipherMode {
	/**
	 * CipherFactory encrypts only for ENCRYPT; DECRYPT, and null, give a decrypting cipher.
	 */
	ENCRYPT,
	DECRYPT
}
