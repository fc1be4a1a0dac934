package de.briletro.nma.client.request;

/**
 * Interface for content-type enums
 *
 */
public interface IContentType {

	/**
	 * Returns the content-type value
	 *
	 * @return mime type
	 */
	String getValue();

}
