// Replaces the maker's HTTP helper library, which can't be had here.
package de.briletro.http.simplerequest;

/**
 * Base class of the results that a response is parsed into.
 */
public abstract class Result {
}
