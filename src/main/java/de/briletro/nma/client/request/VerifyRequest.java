/*
 * Builds a GET request to the "verify" endpoint that carries one apikey parameter and always
 * reports a plain-text content type.
 */
package de.briletro.nma.client.request;

import de.briletro.http.simplerequest.request.Method;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifyRequest extends NMARequest {

	private String apiKey;

	@Override
	public String getEndpointUrl() {
		return "verify";
	}

	@Override
	public Method getHttpMethod() {
		return Method.GET;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new LinkedList<>();
		// The key is sent exactly as set, and an unset key gives a parameter with a null value.
		params.add(new BasicNameValuePair("apikey", apiKey));
		return params;
	}

	@Override
	public IContentType getContentType() {
		return ContentType.TEXT_PLAIN;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

}
