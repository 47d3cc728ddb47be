package org.torravo.quickr;

import java.net.URL;

import org.apache.commons.httpclient.HttpClient;

/**
 * An HTTP request to one URL; subclasses execute it.
 */
abstract class HttpVerb {

	private URL url;

	public HttpVerb(URL url) {
		this.url = url;
	}

	public URL getUrl() {
		return url;
	}

	protected HttpClient getHttpClient() {
		// A new HttpClient for each call, so nothing is shared between requests.
		return new HttpClient();
	}
}
