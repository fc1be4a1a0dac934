// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest;

import de.briletro.http.simplerequest.exception.ParserException;
import de.briletro.http.simplerequest.exception.StatusCodeException;
import de.briletro.http.simplerequest.request.Method;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests below one base URL and parses the responses.
 */
public abstract class SimpleHTTPRequest {

	private final String baseUrl;
	private final List<StatusCodeListener> statusCodeListeners = new LinkedList<>();

	public SimpleHTTPRequest(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void addListenerStatusCode(StatusCodeListener listener) {
		statusCodeListeners.add(listener);
	}

	/**
	 * Sends the request to baseUrl + its endpoint, hands status code and body to every listener
	 * in order, then parses the body into result.
	 */
	public <R extends Result> R execute(Request request, R result) throws IOException, StatusCodeException, ParserException {
		String url = baseUrl + request.getEndpointUrl();
		HttpUriRequest httpRequest;
		if (request.getHttpMethod() == Method.POST) {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(request.getHttpParams(), StandardCharsets.UTF_8));
			httpRequest = post;
		} else {
			httpRequest = new HttpGet(url + "?" + URLEncodedUtils.format(request.getHttpParams(), StandardCharsets.UTF_8));
		}
		try (CloseableHttpClient client = HttpClients.createDefault();
				CloseableHttpResponse response = client.execute(httpRequest)) {
			StringBuilder body = new StringBuilder(EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
			for (StatusCodeListener listener : statusCodeListeners) {
				listener.checkStatusCode(response.getStatusLine().getStatusCode(), body);
			}
			return parseResponse(body, result);
		}
	}

	/**
	 * Parses the response body into result
	 */
	public abstract <R extends Result> R parseResponse(StringBuilder buffer, R result) throws ParserException;

}
