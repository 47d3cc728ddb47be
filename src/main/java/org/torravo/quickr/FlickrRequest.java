package org.torravo.quickr;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the Flickr REST URL with an API key and its query arguments.
 */
abstract class FlickrRequest {

	private String baseUrl;

	private String apiKey;

	private Map<String, String> args = new HashMap<String, String>();

	public FlickrRequest(String baseUrl, String apiKey) {
		this.baseUrl = baseUrl;
		this.apiKey = apiKey;
	}

	/**
	 * The base arguments: the arguments put so far plus api_key.
	 */
	protected Map<String, String> getArgs() {
		// api_key is put on every call, overwriting any earlier api_key argument; the map returned
		// is the field itself, not a copy.
		putArg("api_key", getApiKey());
		return args;
	}

	protected void putArg(String key, String val) {
		args.put(key, val);
	}

	protected String getBaseUrl() {
		return baseUrl;
	}

	protected String getApiKey() {
		return apiKey;
	}
}
