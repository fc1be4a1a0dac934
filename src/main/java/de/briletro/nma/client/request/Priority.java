package de.briletro.nma.client.request;

/**
 * Priority of a notification, as the API's levels -2 to 2
 */
public enum Priority {

	VERY_LOW(-2), MODERATE(-1), NORMAL(0), HIGH(1), EMERGENCY(2);

	private final int value;

	Priority(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
