/*
 * Fixes the two MIME strings a notification's description can be sent as, e.g. TEXT_HTML gives
 * "text/html".
 */
package de.briletro.nma.client.request;

/**
 * Content-types of a notification's description
 */
public enum ContentType implements IContentType {

	TEXT_PLAIN("text/plain"), TEXT_HTML("text/html");

	private final String value;

	ContentType(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}

}
