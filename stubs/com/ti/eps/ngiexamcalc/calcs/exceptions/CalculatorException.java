/*
 * Stand-in for the com.ti calculator code, which is outside code not to be had here.
 */
package com.ti.eps.ngiexamcalc.calcs.exceptions;

/**
 * Thrown when a calculator is sent a key it does not have.
 */
public class CalculatorException extends Exception {

	public CalculatorException(String message) {
		super(message);
	}

}
