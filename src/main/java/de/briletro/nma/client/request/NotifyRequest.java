/*
 * Describes a notification sent by POST to the "notify" endpoint: callers fill the fields through
 * setters, then getHttpParams turns them into form parameters, with every API key merged into one
 * value. Priority and content type must be set before getHttpParams runs, because their values are
 * read there.
 */
package de.briletro.nma.client.request;

import de.briletro.http.simplerequest.request.Method;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NotifyRequest extends NMARequest {

	private List<String> apiKeyList = new LinkedList<>();
	private String application;
	private String event;
	private String description;
	private Priority priority;
	private String url;
	private IContentType contentType;

	@Override
	public String getEndpointUrl() {
		return "notify";
	}

	@Override
	public Method getHttpMethod() {
		return Method.POST;
	}

	@Override
	public List<NameValuePair> getHttpParams() {

		// Joins the keys with commas, adding a separator only after the first key: ["a", "b"]
		// becomes "a,b", and an empty list gives an empty string.
		StringBuilder apikeys = new StringBuilder();
		for (String key : apiKeyList) {
			if (apikeys.length() > 0) {
				apikeys.append(",");
			}
			apikeys.append(key);
		}

		List<NameValuePair> params = new LinkedList<>();
		params.add(new BasicNameValuePair("apikey", apikeys.toString()));
		params.add(new BasicNameValuePair("application", this.application));
		params.add(new BasicNameValuePair("event", this.event));
		params.add(new BasicNameValuePair("description", this.description));
		// The priority is sent as the string form of its getValue() result, not as the enum name.
		params.add(new BasicNameValuePair("priority", String.valueOf(this.priority.getValue())));
		params.add(new BasicNameValuePair("url", this.url));
		params.add(new BasicNameValuePair("content-type", this.contentType.getValue()));

		return params;
	}

	@Override
	public IContentType getContentType() {
		return this.contentType;
	}

	public List<String> getApiKeyList() {
		return apiKeyList;
	}

	/**
	 * Replaces the list outright, so later addApiKey calls append to the list passed in here.
	 */
	public void setApiKeyList(List<String> apiKeyList) {
		this.apiKeyList = apiKeyList;
	}

	public void addApiKey(String apiKey) {
		this.apiKeyList.add(apiKey);
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContentType(IContentType contentType) {
		this.contentType = contentType;
	}

}
