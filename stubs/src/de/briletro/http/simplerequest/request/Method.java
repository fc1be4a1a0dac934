// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest.request;

public enum Method {
	GET, POST
}
