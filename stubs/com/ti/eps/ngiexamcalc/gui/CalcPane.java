/*
 * Stand-in for the com.ti calculator code, which is outside code not to be had here.
 */
package com.ti.eps.ngiexamcalc.gui;

import com.ti.eps.ngiexamcalc.calcs.KeyCalculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Calculator pane: a display and one button per key, listed in the .properties file beside the
 * pane's class.  Starts inactive.
 */
public class CalcPane extends JPanel implements Observer {

	private final Container container;

	private final KeyCalculator calculator;

	private final JLabel display = new JLabel("0", SwingConstants.RIGHT);

	private final List<JButton> buttons = new ArrayList<>();

	protected CalcPane(Container container) {
		super(new BorderLayout());
		this.container = container;
		List<String> keys = readKeys();
		calculator = new KeyCalculator(keys);
		calculator.addObserver(this);
		JPanel keyPanel = new JPanel(new GridLayout(0, 4));
		for (String key : keys) {
			JButton button = new JButton(key);
			button.addActionListener(e -> press(key));
			button.setEnabled(false);
			buttons.add(button);
			keyPanel.add(button);
		}
		add(display, BorderLayout.NORTH);
		add(keyPanel, BorderLayout.CENTER);
		container.add(this);
		container.revalidate();
	}

	private List<String> readKeys() {
		String name = getClass().getSimpleName() + ".properties";
		Properties properties = new Properties();
		try (InputStream is = getClass().getResourceAsStream(name)) {
			if (is == null) {
				throw new FileNotFoundException(name);
			}
			properties.load(is);
		} catch (IOException e) {
			throw new IllegalStateException("unable to read key list [" + name + "]", e);
		}
		return Arrays.asList(properties.getProperty("keys").trim().split("\\s+"));
	}

	private void press(String key) {
		try {
			calculator.pressKeyByString(key);
		} catch (CalculatorException e) {
			throw new IllegalStateException(e);
		}
	}

	public KeyCalculator getCalculator() {
		return calculator;
	}

	public void resumeCalculator() {
		setKeysEnabled(true);
	}

	public void pauseCalculator() {
		setKeysEnabled(false);
	}

	private void setKeysEnabled(boolean enabled) {
		for (JButton button : buttons) {
			button.setEnabled(enabled);
		}
	}

	/**
	 * Takes the pane out of its container and stops observing the calculator
	 */
	public void cleanUp() {
		calculator.deleteObserver(this);
		container.remove(this);
		container.revalidate();
		container.repaint();
	}

	@Override
	public void update(Observable o, Object text) {
		display.setText((String) text);
	}

}
