/*
 * Stand-in for the com.ti calculator code, which is outside code not to be had here.
 */
package com.ti.eps.ngiexamcalc.gui.ti4function;

import com.ti.eps.ngiexamcalc.gui.CalcPane;

import java.awt.Container;

/**
 * Calculator pane whose keys are listed in CalcPaneTI4Function.properties.
 */
public class CalcPaneTI4Function extends CalcPane {

	public CalcPaneTI4Function(Container container) {
		super(container);
	}

}
