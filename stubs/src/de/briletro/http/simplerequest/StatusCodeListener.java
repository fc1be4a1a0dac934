// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest;

import de.briletro.http.simplerequest.exception.StatusCodeException;

/**
 * Checks the HTTP status code of each response before it is parsed.
 */
public interface StatusCodeListener {

	void checkStatusCode(int statusCode, StringBuilder response) throws StatusCodeException;

}
