// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest.exception;

public class StatusCodeException extends Exception {

	public StatusCodeException(String message) {
		super(message);
	}

}
