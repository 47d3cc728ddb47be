package org.torravo.quickr;

import java.util.Properties;

/**
 * The settings of a service: the REST URL, the API key and secret, and the static URL of photos
 * and icons.
 */
class ServiceProperties {

	private Properties properties;

	ServiceProperties(Properties properties) {
		this.properties = properties;
	}

	public String getRestUrl() {
		// Each getter returns null when its key is missing.
		return properties.getProperty("flickr.rest.url");
	}

	public String getApiKey() {
		return properties.getProperty("flickr.api.key");
	}

	public String getSecret() {
		return properties.getProperty("flickr.secret");
	}

	public String getStaticUrl() {
		// Must end with a slash, since icon and photo URLs are joined to it directly.
		return properties.getProperty("flickr.static.url");
	}
}
