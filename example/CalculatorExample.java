/*
 * Starts a Swing window holding the standard or scientific calculator named by the first
 * command-line argument, and exits with status 2 when that argument is missing or not recognised.
 * The calculator is created on the event-dispatch thread and gets its panel through setContainer
 * before start is called.
 */
import com.dorlera.calculator.Calculator;
import com.dorlera.calculator.CalculatorFactory;
import com.dorlera.calculator.CalculatorMode;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Example host program: shows the calculator of the mode named by the first argument.
 */
public class CalculatorExample {

	public static void main(String[] args) {
		// A missing argument is passed on as null, and fromString returns null for both null and
		// unknown text, so both cases reach the usage message.
		CalculatorMode mode = CalculatorMode.fromString(args.length > 0 ? args[0] : null);
		if (mode == null) {
			System.err.println("usage: CalculatorExample Standard|Scientific");
			System.exit(2);
		}
		// All Swing components are built and shown on the event-dispatch thread.
		SwingUtilities.invokeLater(() -> {
			Calculator calculator = mode == CalculatorMode.STANDARD
					? CalculatorFactory.createStandardCalculator()
					: CalculatorFactory.createScientificCalculator();
			JFrame frame = new JFrame("Calculator: " + mode);
			JPanel panel = new JPanel();
			frame.add(panel);
			// The container must be set first, because start puts the calculator's component into
			// the container set most recently.
			calculator.setContainer(panel);
			calculator.start();
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// pack sizes the frame to what the panel holds, so it must come after start has filled
			// the panel.
			frame.pack();
			frame.setVisible(true);
		});
	}

}
