package com.dorlera.calculator;

import java.awt.Container;
import java.util.Observer;

import javax.swing.JComponent;

/**
 * Facade for TI Calculator.  Manages JComponent and swap-in display container.
 */
public interface Calculator {

	/**
	 * Gets owning container
	 * 
	 * @return Owning container or null if not set
	 */
	Container getContainer();

	/**
	 * Gets the TI-managed JComponent
	 * 
	 * @return JComponent associated with this instance of Calculator
	 */
	JComponent getJComponent();

	/**
	 * Sets owning container for TI component to be inserted
	 * 
	 * @param container TI calculator pane to be inserted into
	 */
	void setContainer(Container container);

	/**
	 * Makes calculator active
	 */
	void start();

	/**
	 * Makes calculator inactive
	 */
	void stop();
	
	/**
	 * Resets calculator state to default (startup) values.
	 */
	void reset();
	
	/**
	 * Gets the Observer of the calculator in use.
	 * 
	 * @return Observer of the calculator in use
	 */
	Observer getObserver();

}
