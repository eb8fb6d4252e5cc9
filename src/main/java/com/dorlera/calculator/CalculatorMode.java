package com.dorlera.calculator;

/**
 * Readable Calculator mode identifier.  Used to map between user-friendly values
 * captured at config time and actual implementation logic to use when constructing
 * Calculator instance
 */
public enum CalculatorMode {
    STANDARD ("Standard",
            "com.ti.eps.ngiexamcalc.gui.ti4function.CalcPaneTI4Function",
            "com.dorlera.calculator.StandardCalculator"),
    SCIENTIFIC ("Scientific",
            "com.ti.eps.ngiexamcalc.gui.ti30.CalcPaneTI30",
            "com.dorlera.calculator.ScientificCalculator");

    /**
     * This is the user-facing name. It is returned by toString and matched by fromString, so
     * renaming it changes which config values are accepted.
     */
    private final String functionalMode;
    /**
     * This is the TI pane class that the wrapper named by pvClassName builds.
     */
    private final String tiClassName;
    /**
     * This is the class the factory loads and instantiates. It must implement Calculator and have
     * a no-arg constructor.
     */
    private final String pvClassName;

    private CalculatorMode (String functionalMode, String tiClassName, String pvClassName) {
        this.functionalMode = functionalMode;
        this.tiClassName = tiClassName;
        this.pvClassName = pvClassName;
    }

    @Override
    public String toString() {
        return functionalMode;
    }

    /**
     * Gets TI implmentation class full name (package + classname) for this mode
     * 
     * @return TI output class
     */
    public String getTiClassName() {
        return tiClassName;
    }

    /**
     * Gets wrapping class full name (package + classname) for this mode
     * 
     * @return wrapping class
     */
    public String getPvClassName() {
        return pvClassName;
    }

    /**
     * Gets the calculator mode implementation using the user (readable) name
     * 
     * @param functionalMode Input value used to find internal selected mode
     * @return The calculator mode with the provided friendly name, or null if none matches
     */
    public static CalculatorMode fromString (String functionalMode) {
        // The match ignores case, and the first match wins. A null or unknown name yields null
        // rather than an exception.
        CalculatorMode originalValue = null;
        for (CalculatorMode type : CalculatorMode.values()) {
            if (type.toString().equalsIgnoreCase(functionalMode)) {
                originalValue = type;
                break;
            }
        }
        return originalValue;
    }

}
