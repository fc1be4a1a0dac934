// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest;

import de.briletro.http.simplerequest.request.Method;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * A request to one endpoint below the base URL.
 */
public abstract class Request {

	/**
	 * Returns the endpoint, relative to the base URL
	 */
	public abstract String getEndpointUrl();

	public abstract Method getHttpMethod();

	public abstract List<NameValuePair> getHttpParams();

}
