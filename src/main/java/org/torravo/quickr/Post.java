/*
 * Sends a form-encoded POST through commons-httpclient: execute builds a PostMethod on the URL,
 * addPostParameters copies the map into it, a fresh client from HttpVerb runs it, and the body
 * stream goes back to the caller.
 */
package org.torravo.quickr;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Posts its parameters as a form; MultipartPost overrides addPostParameters.
 */
class Post extends HttpVerb {

	private Map<String, Object> parameters;

	public Post(URL url, Map<String, Object> parameters) throws QuickrException {
		super(url);
		this.parameters = parameters;
	}

	public InputStream execute() throws QuickrException {
		PostMethod postMethod = new PostMethod(getUrl().toString());
		addPostParameters(postMethod);
		try {
			int status = getHttpClient().executeMethod(postMethod);
			// Any status but 200, redirects included, counts as a failure, and the body is then
			// not returned.
			if (status != HttpStatus.SC_OK) {
				throw new QuickrException("call failed, status: " + status);
			}
			return postMethod.getResponseBodyAsStream();
		} catch (IOException ioe) {
			throw new QuickrException("could not call URL=" + getUrl(), ioe);
		}
	}

	protected void addPostParameters(PostMethod postMethod) throws QuickrException {
		for (String key : getParameters().keySet()) {
			// String.valueOf turns each value into text, so a null value is sent as the word null.
			postMethod.addParameter(key, String.valueOf(getParameters().get(key)));
		}
	}

	protected Map<String, Object> getParameters() {
		return parameters;
	}
}
