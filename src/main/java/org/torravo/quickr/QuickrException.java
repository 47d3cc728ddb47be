package org.torravo.quickr;

/**
 * Checked exception for any failure of a Flickr call: the request, the HTTP exchange or the
 * response.
 */
public class QuickrException extends Exception {

	public QuickrException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause, such as the IOException of a failed HTTP call.
	 */
	public QuickrException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
