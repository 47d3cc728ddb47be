/*
 * Base for Flickr API method calls. It stores the method name and puts it in as the method
 * argument each time the argument map is requested, on top of what FlickrRequest supplies.
 */
package org.torravo.quickr;

import java.util.Map;

abstract class MethodRequest extends FlickrRequest {

	private String method;

	public MethodRequest(String baseUrl, String apiKey, String method) {
		super(baseUrl, apiKey);
		setMethod(method);
	}
	
	public abstract FlickrResponse execute() throws QuickrException;

	/**
	 * Subclasses put their own argument and then call this, so method is set before FlickrRequest
	 * returns the map.
	 */
	protected Map<String, String> getArgs() {
		putArg("method", getMethod());
		return super.getArgs();
	}

	protected String getMethod() {
		return method;
	}

	private void setMethod(String method) {
		this.method = method;
	}
}
