/*
 * Wraps a TI-30 pane behind the Calculator interface, passing start, stop and reset to the pane
 * and returning the pane itself as both the JComponent and the Observer. The factory builds
 * instances with the no-argument constructor, which leaves the pane null, so setContainer must run
 * before any other method that uses the pane.
 */
package com.dorlera.calculator;

import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.gui.ti30.CalcPaneTI30;

import java.awt.Container;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * Scientific Calculator.  Serves as a wrapper for TI-30 scientific
 * calculator.
 */
public class ScientificCalculator implements Calculator {
	
	/**
	 * Logging instance
	 */
	private static Category LOG = Logger.getLogger(ScientificCalculator.class);
	
	/**
	 * TI calculator implementation wrapper.
	 */
	private CalcPaneTI30 delegate;
	
	/**
	 * Container the current pane was built on; null until the panel constructor or setContainer
	 * sets it.
	 */
	private Container ownerContainer;
	
	/**
	 * Reflective creation path: the delegate stays null here until setContainer is called.
	 */
	public ScientificCalculator() {
		super();
	}

	public ScientificCalculator( JPanel calcPanel ) {
		delegate = new CalcPaneTI30(calcPanel);
		ownerContainer = calcPanel;
	}

	@Override
	public Container getContainer() {
		return ownerContainer;
	}

	@Override
	public JComponent getJComponent() {
		return delegate;
	}

	@Override
	public void reset() {
		delegate.getCalculator().reset();
	}

	/**
	 * Each call disposes of the previous pane through cleanUp, then builds a new pane bound to the
	 * given container and records that container.
	 */
	@Override
	public void setContainer(Container container) {
		// Clean up the previous delegate before replacing it.
		if( null != delegate ) {
			delegate.cleanUp();
		}
		delegate = new CalcPaneTI30(container);
		ownerContainer = container;
	}
	
	@Override
	public void start() {
		delegate.resumeCalculator();
	}

	@Override
	public void stop() {
		delegate.pauseCalculator();
	}

	/**
	 * Forces the API to CLEAR display contents
	 */
	private void clearScreen() {
		try {
			delegate.getCalculator().pressKeyByString("CLEAR");
		} catch (CalculatorException ex) {
			LOG.error(ex.getMessage());
		}
	}
	
	/**
	 * The pane doubles as the Observer, so updates reach the TI-30 pane directly.
	 */
	@Override
	public Observer getObserver() {
		return delegate;
	}

}
