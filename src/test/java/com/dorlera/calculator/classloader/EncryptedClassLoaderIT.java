/*
 * Tests the rules of the loader that defines the factory's calculators. A resource with a .pve
 * copy is served through an encrjar URL whose stream gives the decrypted bytes. A resource without
 * one keeps its jar URL, and a missing one gives null. getActualStream rejects other protocols. A
 * class with no .pve copy fails to load, and the project's own Calculator class comes from the
 * parent loader.
 */
package com.dorlera.calculator.classloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorlera.calculator.Calculator;
import com.dorlera.calculator.CalculatorFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;

/**
 * Checks the decrypting loader's rules, through the packaged jar.
 */
public class EncryptedClassLoaderIT {

	private static final String PROPERTIES = "com/ti/eps/ngiexamcalc/gui/ti30/CalcPaneTI30.properties";

	/**
	 * The loader that the factory defines the calculators with
	 */
	private final EncryptedClassLoader loader = (EncryptedClassLoader)
			CalculatorFactory.createStandardCalculator().getClass().getClassLoader();

	private static byte[] read(InputStream is) {
		// The \A delimiter makes Scanner return the whole stream as one token. ISO-8859-1 maps
		// each byte to one char and back, so the bytes come out unchanged.
		return new Scanner(is, "ISO-8859-1").useDelimiter("\\A").next().getBytes(StandardCharsets.ISO_8859_1);
	}

	@Test
	public void servesDecryptedResourceThroughEncrjarUrl() throws Exception {
		URL url = loader.getResource(PROPERTIES);
		assertEquals("encrjar", url.getProtocol());
		// The unencrypted properties file in the source tree is the expected result. The decrypted
		// stream must equal it, and the raw .pve bytes read by the system loader must differ from
		// it.
		byte[] plain = Files.readAllBytes(Paths.get("stubs", PROPERTIES));
		assertTrue(Arrays.equals(plain, read(url.openStream())));
		assertFalse(Arrays.equals(plain, read(ClassLoader.getSystemResourceAsStream(PROPERTIES + ".pve"))));
	}

	@Test
	public void resourceRules() throws Exception {
		assertNull(loader.getResource("com/ti/Missing.properties"));
		// The key file has no .pve copy, so its URL keeps the jar protocol.
		assertEquals("jar", loader.getResource("com/dorlera/exam/build/util/encryption/ECL_KEY.txt").getProtocol());
		try {
			// A file URL is rejected with MalformedURLException even though its path names a .pve
			// resource.
			loader.getActualStream(new URL("file:/" + PROPERTIES + ".pve"));
			throw new AssertionError("a URL that is not encrjar was read");
		} catch (MalformedURLException expected) {
		}
	}

	@Test(expected = RuntimeException.class)
	public void classWithoutPveFails() throws Exception {
		// The failure is a RuntimeException, not the checked ClassNotFoundException.
		loader.loadClass("com.ti.Missing");
	}

	@Test
	public void otherClassesComeFromParent() throws Exception {
		// assertSame shows that the class is delegated to the parent, so it is the same Class
		// object the test itself uses.
		assertSame(Calculator.class, loader.loadClass("com.dorlera.calculator.Calculator"));
	}

}
