/*
 * Holds one parsed API answer: type is "success" or "error", code, remaining and resettimer carry
 * that element's attributes and message its text; every field stays null until its setter is
 * called.
 */
package de.briletro.nma.client;

import de.briletro.http.simplerequest.Result;

/**
 * Answer of the NMA API: "success" or "error", with its attributes and message
 */
public class NMAResult extends Result {

	private String type;
	private String code;
	/**
	 * As an Integer it can stay null when unset, while resettimer is kept as text even though it
	 * holds a number.
	 */
	private Integer remaining;
	private String resettimer;
	private String message;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getRemaining() {
		return remaining;
	}

	public void setRemaining(Integer remaining) {
		this.remaining = remaining;
	}

	public String getResettimer() {
		return resettimer;
	}

	public void setResettimer(String resettimer) {
		this.resettimer = resettimer;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
