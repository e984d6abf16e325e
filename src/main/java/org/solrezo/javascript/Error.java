package org.solrezo.javascript;

/**
 * Unchecked, so it can be thrown without a throws clause.
 */
public class Error extends RuntimeException {
	/**
	 * A name for the general type of error. For the Error type, this is "Error"
	 */
	public String name = "Error";

	/**
	 * A description of the specific error. In the case of the Error type, you specify this value via
	 * the argument you pass to the Error constructor
	 */
	public String message;

	/**
	 * The Error constructor creates a new Error object
	 * 
	 * @param message
	 *            description of the specific error
	 */
	public Error(String message) {
		super(message);
		// Also kept in the public field, so code reading message sees the same text as getMessage.
		this.message = message;
	}

}
