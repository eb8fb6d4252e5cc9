/*
 * Wraps a TI four-function pane behind the Calculator interface, with the same life cycle as the
 * scientific wrapper: the no-argument constructor leaves the pane null, and setContainer builds it
 * before start, stop, reset or the getters use it.
 */
package com.dorlera.calculator;

import com.ti.eps.ngiexamcalc.gui.ti4function.CalcPaneTI4Function;

import java.awt.Container;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Four function (standard) calculator wrapper.
 */
public class StandardCalculator implements Calculator {

	/**
	 * Calculator implementation wrapper.
	 */
	private CalcPaneTI4Function delegate;
	
	private Container ownerContainer;
	
	/**
	 * Used by the factory's newInstance call; the pane is created later by setContainer.
	 */
	public StandardCalculator() {
		super();
	}

	public StandardCalculator(JPanel calcPanel) {
		delegate = new CalcPaneTI4Function(calcPanel);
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
	 * Replaces any existing pane after its cleanUp, so only one pane is live for this wrapper.
	 */
	@Override
	public void setContainer(Container container) {
		// Clean up the previous delegate before replacing it.
		if( null != delegate ) {
			delegate.cleanUp();
		}
		
		delegate = new CalcPaneTI4Function(container);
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

	@Override
	public Observer getObserver() {
		return delegate;
	}

}
