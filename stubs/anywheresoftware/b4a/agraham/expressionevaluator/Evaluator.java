// Stand-in for the ExpressionEvaluator add-on's Evaluator: evaluates arithmetic text. The
// arithmetic is done by exp4j; a bad expression gives 0 and its error text.
package anywheresoftware.b4a.agraham.expressionevaluator;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Evaluator {
	private String error = "";

	public void Initialize() {
		error = "";
	}

	public double Evaluate(String expression) {
		try {
			double result = new ExpressionBuilder(expression).build().evaluate();
			error = "";
			return result;
		} catch (RuntimeException e) {
			error = e.getMessage() != null ? e.getMessage() : e.toString();
			return 0;
		}
	}

	/** The error of the last evaluation, or "" when it succeeded. */
	public String getError() {
		return error;
	}
}
