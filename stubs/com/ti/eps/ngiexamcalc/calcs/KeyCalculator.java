/*
 * Stand-in for the com.ti calculator code, which is outside code not to be had here.
 */
package com.ti.eps.ngiexamcalc.calcs;

import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;

import java.util.List;
import java.util.Observable;

/**
 * Calculator driven by key names.  Tells its observers when the display changes.
 */
public class KeyCalculator extends Observable {

	private final List<String> keys;

	private String display;

	private double accumulator;

	/**
	 * Pending operator (+ - * /), or null
	 */
	private String operator;

	/**
	 * Whether the next digit starts a new number
	 */
	private boolean fresh;

	/**
	 * Whether the display holds an operand that the pending operator has not used
	 */
	private boolean operand;

	public KeyCalculator(List<String> keys) {
		this.keys = keys;
		reset();
	}

	/**
	 * Returns the calculator to its startup state
	 */
	public void reset() {
		accumulator = 0;
		operator = null;
		fresh = true;
		operand = false;
		show("0");
	}

	/**
	 * Presses a key
	 * 
	 * @param key Key name, as listed in the pane's key list
	 * @throws CalculatorException When the pane has no such key
	 */
	public void pressKeyByString(String key) throws CalculatorException {
		if (!keys.contains(key)) {
			throw new CalculatorException("no key [" + key + "]");
		}
		if ("CLEAR".equals(key)) {
			reset();
		} else if (key.matches("[0-9.]")) {
			String text = fresh ? "0" : display;
			fresh = false;
			operand = true;
			if (!(".".equals(key) && text.contains("."))) {
				show("0".equals(text) && !".".equals(key) ? key : text + key);
			}
		} else if ("=".equals(key) || "+-*/".contains(key)) {
			if (operator == null) {
				accumulator = value();
			} else if (operand) {
				accumulator = apply(operator, accumulator, value());
				show(accumulator);
			}
			operator = "=".equals(key) ? null : key;
			fresh = true;
			operand = false;
		} else {
			show(apply(key, value()));
			fresh = true;
			operand = true;
		}
	}

	private double value() {
		return Double.parseDouble(display);
	}

	private static double apply(String operator, double a, double b) {
		switch (operator) {
			case "+": return a + b;
			case "-": return a - b;
			case "*": return a * b;
			default: return a / b;
		}
	}

	private static double apply(String function, double x) {
		switch (function) {
			case "SQRT": return Math.sqrt(x);
			case "SQUARE": return x * x;
			case "SIN": return Math.sin(Math.toRadians(x));
			case "COS": return Math.cos(Math.toRadians(x));
			case "TAN": return Math.tan(Math.toRadians(x));
			case "LOG": return Math.log10(x);
			default: return Math.log(x);
		}
	}

	private void show(double number) {
		show(number == (long) number ? Long.toString((long) number) : Double.toString(number));
	}

	private void show(String text) {
		display = text;
		setChanged();
		notifyObservers(text);
	}

}
