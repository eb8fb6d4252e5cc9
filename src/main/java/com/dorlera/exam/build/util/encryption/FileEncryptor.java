package com.dorlera.exam.build.util.encryption;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;

/**
 * Build step: writes NAME.pve, the encrypted copy, beside each file it is given.
 */
public class FileEncryptor {

	/**
	 * Class-path resource holding the key; the same one EncryptedClassLoader decrypts with.
	 */
	private static final String KEY_FILE_PATH =
		"/com/dorlera/exam/build/util/encryption/ECL_KEY.txt";

	/**
	 * Encrypts files of a classes folder
	 * 
	 * @param args The classes folder, then the files and folders in it to encrypt
	 */
	public static void main(String[] args) throws Exception {
		// One cipher serves every file; each doFinal resets it to its initialised state.
		Cipher cipher = CipherFactory.getCipher(CipherMode.ENCRYPT, KEY_FILE_PATH);
		Path classes = Paths.get(args[0]);
		for (int i = 1; i < args.length; i++) {
			List<Path> files;
			// A file argument walks to itself alone; skipping .pve files stops a rerun from making
			// NAME.pve.pve.
			try (Stream<Path> walk = Files.walk(classes.resolve(args[i]))) {
				files = walk.filter(Files::isRegularFile)
						.filter(p -> !p.toString().endsWith(".pve"))
						.collect(Collectors.toList());
			}
			for (Path file : files) {
				// An older NAME.pve is overwritten and the original stays in place.
				Files.write(Paths.get(file + ".pve"), cipher.doFinal(Files.readAllBytes(file)));
			}
		}
	}

}
