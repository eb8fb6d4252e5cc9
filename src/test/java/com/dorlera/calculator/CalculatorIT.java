/*
 * Integration tests that get calculators from CalculatorFactory, check that EncryptedClassLoader
 * defined them, attach each to a new panel and start it. The tests then click buttons found by
 * their labels and read the display label. Other tests cover stop, start, reset and moving a
 * calculator to a second container, and the parsing of mode names.
 */
package com.dorlera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorlera.calculator.classloader.EncryptedClassLoader;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * Drives the calculators as a host program does, through the packaged jar.
 */
public class CalculatorIT {

	/**
	 * Clicks the pane's buttons with these labels and returns the display text
	 */
	private static String press(Calculator calculator, String... labels) {
		for (String label : labels) {
			// The tree is searched again for each label. A label with no button gives null, and
			// the click then throws NullPointerException.
			find(calculator.getJComponent(), AbstractButton.class, label).doClick();
		}
		// A null label matches the first JLabel in depth-first order, and that label is read as
		// the display.
		return find(calculator.getJComponent(), JLabel.class, null).getText();
	}

	private static <T extends Component> T find(Container parent, Class<T> type, String label) {
		for (Component c : parent.getComponents()) {
			// A component is checked before its children. The button text is compared only when a
			// label is given.
			if (type.isInstance(c) && (label == null || label.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			T found = c instanceof Container ? find((Container) c, type, label) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Calculator started(Calculator calculator) {
		// Fails if an ordinary loader defined the class, so each test runs against the encrypted
		// classes.
		assertEquals(EncryptedClassLoader.class, calculator.getClass().getClassLoader().getClass());
		calculator.setContainer(new JPanel());
		calculator.start();
		return calculator;
	}

	@Test
	public void standardCalculatorAdds() {
		assertEquals("19", press(started(CalculatorFactory.createStandardCalculator()),
				"1", "2", "+", "7", "="));
	}

	@Test
	public void scientificCalculatorTakesSquareRoot() {
		assertEquals("3", press(started(CalculatorFactory.createScientificCalculator()), "9", "SQRT"));
	}

	@Test
	public void lifecycle() {
		Calculator calculator = started(CalculatorFactory.createScientificCalculator());
		calculator.stop();
		// While the calculator is stopped, clicking "5" leaves the display at "0".
		assertEquals("0", press(calculator, "5"));
		calculator.start();
		assertEquals("5", press(calculator, "5"));
		calculator.reset();
		// With no labels, press only reads the display, which reset has returned to "0".
		assertEquals("0", press(calculator));
		Container first = calculator.getContainer();
		JPanel second = new JPanel();
		calculator.setContainer(second);
		calculator.start();
		// Setting a new container and starting again empties the old container and puts the same
		// component at index 0 of the new one.
		assertEquals(0, first.getComponentCount());
		assertSame(calculator.getJComponent(), second.getComponent(0));
		assertSame(calculator.getJComponent(), calculator.getObserver());
		// 4, *, 2, = gives "8", so the calculator still works after the move.
		assertEquals("8", press(calculator, "4", "*", "2", "="));
	}

	@Test
	public void modeFromString() {
		assertEquals(CalculatorMode.SCIENTIFIC, CalculatorMode.fromString("sCIENTIFIC"));
		assertNull(CalculatorMode.fromString("nonsense"));
		assertNull(CalculatorMode.fromString(null));
	}

}
