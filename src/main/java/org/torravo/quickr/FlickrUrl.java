/*
 * Assembles a request URL from a base URL plus query arguments and caches the result. Arguments
 * are added with putArg, and buildUrl turns them into a URL on the first getUrl call. That URL is
 * then reused, so arguments added after the first call do not appear in it.
 */
package org.torravo.quickr;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

class FlickrUrl {

	private static Logger logger = Logger.getLogger(FlickrUrl.class.getName());

	private URL url;

	private String baseUrl;

	private Map<String, String> args;

	/**
	 * Starts with no arguments, so the URL is the base alone until putArg is called.
	 */
	public FlickrUrl(String baseUrl) {
		this(baseUrl, new HashMap<String, String>());
	}

	/**
	 * The argument map is copied, so later changes to the caller's map do not affect this URL.
	 */
	public FlickrUrl(String serviceUrl, Map<String, String> args) {
		setBaseUrl(serviceUrl);
		setArgs(new HashMap<String, String>(args));
	}

	/**
	 * Keys are appended as given and values URL-encoded (UTF-8), in HashMap iteration order rather
	 * than insertion order. For example, base plus {a=1, b=x y} gives base?a=1&b=x+y.
	 */
	protected URL buildUrl() throws QuickrException {
		Map<String, String> args = getArgs();
		StringBuffer u = new StringBuffer(32);
		u.append(getBaseUrl());
		// With no arguments, no "?" is appended.
		if (args.size() > 0) {
			u.append("?");
		}
		for (Iterator<String> i = args.keySet().iterator(); i.hasNext();) {
			String key = i.next();
			String val = args.get(key);
			u.append(key);
			u.append("=");
			try {
				u.append(URLEncoder.encode(val, "UTF-8"));
			} catch (UnsupportedEncodingException uee) {
				throw new QuickrException("could not encode " + key, uee);
			}
			// The separator goes only between pairs, so there is no trailing "&".
			if (i.hasNext()) {
				u.append("&");
			}
		}
		try {
			URL url = new URL(u.toString());
			if (logger.isDebugEnabled()) {
				logger.debug("url: " + url);
			}
			return url;
		} catch (MalformedURLException mfue) {
			mfue.printStackTrace();
			throw new QuickrException("could not create URL", mfue);
		}
	}

	public URL getUrl() throws QuickrException {
		if (url == null) {
			url = buildUrl();
		}
		return url;
	}

	/**
	 * Any build failure is wrapped in an unchecked RuntimeException, since toString cannot throw
	 * checked exceptions.
	 */
	public String toString() {
		try {
			return getUrl().toString();
		} catch (QuickrException qe) {
			throw new RuntimeException(qe);
		}
	}

	protected String getBaseUrl() {
		return baseUrl;
	}

	private void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Read-only view; arguments are added only through putArg.
	 */
	protected Map<String, String> getArgs() {
		return Collections.unmodifiableMap(args);
	}

	protected void putArg(String key, String val) {
		args.put(key, val);
	}

	private void setArgs(Map<String, String> args) {
		this.args = args;
	}
}
