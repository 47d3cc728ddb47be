/*
 * Performs an HTTP GET on a URL with the HttpClient supplied by HttpVerb. It returns the reply
 * body as a stream for a FlickrResponse to parse.
 */
package org.torravo.quickr;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

class Get extends HttpVerb {

	static Logger logger = Logger.getLogger(Get.class.getName());

	public Get(URL url) {
		super(url);
	}

	public InputStream execute() throws QuickrException {
		HttpClient httpClient = getHttpClient();
		HttpMethod getMethod = new GetMethod(getUrl().toString());
		try {
			int status = httpClient.executeMethod(getMethod);
			// Any status other than 200 counts as failure, including other 2xx codes.
			if (status != HttpStatus.SC_OK) {
				throw new QuickrException("call failed, status: " + status);
			}
			// The whole body is read into a string for the debug log only when debug logging is
			// on.
			if (logger.isDebugEnabled()) {
				String response = getMethod.getResponseBodyAsString();
				logger.debug("rest response:\n" + response);
			}
			return getMethod.getResponseBodyAsStream();
		} catch (IOException ioe) {
			// I/O failures are reported with the requested URL attached.
			throw new QuickrException("could not call URL=" + getUrl(), ioe);
		}
	}
}
