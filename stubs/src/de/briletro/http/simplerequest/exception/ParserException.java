// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest.exception;

public class ParserException extends Exception {

	public ParserException(String message) {
		super(message);
	}

	public ParserException(Throwable cause) {
		super(cause);
	}

}
