package com.dorlera.calculator;

import com.dorlera.calculator.classloader.EncryptedClassLoader;

/**
 * Calculator factory.  Produces calculators for client to consume.
 * <ul>
 * <li>Standard four function calculator</li>
 * <li>Scientific(TI-30)</li>
 * </ul>
 * These calculator instances are made available to the caller and implement 
 * <code>Calculator</code> interface.
 */
@SuppressWarnings("unchecked")
public class CalculatorFactory {

	/**
	 * Classloader used to load the encrypted calculator classes.
	 */
	private static EncryptedClassLoader encryptedClassLoader = new EncryptedClassLoader(
	Thread.currentThread().getContextClassLoader());

	/**
	 * Private constructor (no instantiation)
	 */
	private CalculatorFactory() {
	}

	/**
	 * Creates a standard four function calculator instance
	 * 
	 * @return four function calculator instance
	 */
	public static Calculator createStandardCalculator() {
		// The wrapper class is loaded through the decrypting loader, so the com.ti classes it
		// references are resolved by that loader too.
		String className = CalculatorMode.STANDARD.getPvClassName();
		Class<? extends Calculator> calcClass
		= (Class<? extends Calculator>)encryptedClassLoader.findClass(className);
		return getInstance( calcClass );
	}
	
	/**
	 * Creates a scientific calculator instance -- uses TI-30
	 * 
	 * @return scientific calculator instance
	 */
	public static Calculator createScientificCalculator() {
		String className = CalculatorMode.SCIENTIFIC.getPvClassName();
		Class<? extends Calculator> calcClass
			= (Class<? extends Calculator>)encryptedClassLoader.findClass(className);
		return getInstance( calcClass );
	}
	
	/**
	 * Any reflective failure, such as a missing no-arg constructor or a non-public class, is
	 * rethrown unchecked with the class name attached.
	 */
	private static Calculator getInstance(Class<? extends Calculator> c) {
		try {
			// This uses the no-arg constructor, which leaves the delegate null until setContainer
			// is called.
			return c.newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException("Exception on new instance() call using " +
					"class " + c.getName(), e);
		}
	}

}
