package org.torravo.quickr;

import java.util.Map;

/**
 * URL of an unsigned call: the arguments plus api_key and method.
 */
class ServiceMethodUrl extends FlickrUrl {

	public ServiceMethodUrl(String baseUrl, Map<String, String> args, String apiKey, String method) {
		super(baseUrl, args);
		// api_key and method are added here, so callers pass args without them.
		putArg("api_key", apiKey);
		putArg("method", method);
	}
}
