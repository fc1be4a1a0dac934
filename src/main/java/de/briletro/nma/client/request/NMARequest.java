package de.briletro.nma.client.request;

import de.briletro.http.simplerequest.Request;

/**
 * Base for NMA API requests; each subclass supplies its content type.
 */
public abstract class NMARequest extends Request{

	/**
	 * Returns the content-type of this request
	 */
	public abstract IContentType getContentType();

}
