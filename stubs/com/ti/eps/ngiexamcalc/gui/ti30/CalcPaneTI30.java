/*
 * Stand-in for the com.ti calculator code, which is outside code not to be had here.
 */
package com.ti.eps.ngiexamcalc.gui.ti30;

import com.ti.eps.ngiexamcalc.gui.CalcPane;

import java.awt.Container;

/**
 * Calculator pane whose keys are listed in CalcPaneTI30.properties.
 */
public class CalcPaneTI30 extends CalcPane {

	public CalcPaneTI30(Container container) {
		super(container);
	}

}
