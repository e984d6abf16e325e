/*
 * Error with code 0 built from a JSON parser exception, using its message joined directly to its
 * cause's message when present, or a fixed text otherwise.
 */
package app.operation;

import com.dralanor.scratch.core.json.SCRATCHJsonParserException;

import util.UrlUtils;

public class ParseError extends ScratchError {
	public ParseError(SCRATCHJsonParserException err) {
		super(0, describe(err));
	}

	private static String describe(SCRATCHJsonParserException err) {
		if (err != null && !UrlUtils.isEmpty(err.getMessage())) {
			return err.getCause() != null ? err.getMessage() + err.getCause().getMessage() : err.getMessage();
		} else {
			return "An error occurred while retrieving and parsing the response body.";
		}
	}
}
