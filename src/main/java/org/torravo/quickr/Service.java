package org.torravo.quickr;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base of the services: holds their settings.
 */
public abstract class Service {

	protected ServiceProperties properties;

	/**
	 * Reads the settings from flickr.properties on the class path.
	 */
	public Service() throws QuickrException {
		// The leading slash makes the name absolute on the class path, not relative to this
		// package.
		InputStream is = Service.class.getResourceAsStream("/flickr.properties");
		if (is == null) {
			throw new QuickrException("flickr.properties not found on the class path");
		}
		Properties p = new Properties();
		try {
			p.load(is);
			is.close();
		} catch (IOException ioe) {
			throw new QuickrException("could not read flickr.properties", ioe);
		}
		properties = new ServiceProperties(p);
	}

	/**
	 * No file is read; a missing key shows up later as null from ServiceProperties.
	 */
	public Service(Properties properties) {
		this.properties = new ServiceProperties(properties);
	}
}
