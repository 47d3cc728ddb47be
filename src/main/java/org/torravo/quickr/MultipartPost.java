/*
 * Fills a PostMethod with a multipart body built from a map of named values. Each String becomes a
 * text part and each File a file part. The parts are sorted by name, so their order does not
 * depend on map iteration, then wrapped in a MultipartRequestEntity that becomes the request body.
 */
package org.torravo.quickr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.log4j.Logger;

/**
 * Post implementation that supports multipart requests. This includes binary
 * data (e.g., File) and other data (e.g., String).
 */
class MultipartPost extends Post {
	/**
	 * Orders parts by String.compareTo on their names, which is case-sensitive, so "Title" sorts
	 * before "photo".
	 */
	private static class PartComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Part p1 = (Part) o1;
			Part p2 = (Part) o2;
			return p1.getName().compareTo(p2.getName());
		}
	}

	static Logger logger = Logger.getLogger(MultipartPost.class.getName());

	/**
	 * Construct a new instance for the given URL and data.
	 * 
	 * @param url The URL.
	 * @param data The data.
	 */
	public MultipartPost(URL url, Map<String, Object> data)
			throws QuickrException {
		super(url, data);
	}

	protected void addPostParameters(PostMethod postMethod)
			throws QuickrException {
		List parts = new ArrayList();
		for (String key : getParameters().keySet()) {
			Object val = getParameters().get(key);
			Object o = null;
			// Only String and File values are accepted. Any other type aborts with QuickrException
			// before anything is set on the method.
			if (val instanceof String) {
				o = new StringPart(key, (String) val);
			} else if (val instanceof File) {
				try {
					// FilePart checks here that the file exists, so a missing file fails now
					// rather than when the body is sent.
					o = new FilePart(key, (File) val);
				} catch (FileNotFoundException fnfe) {
					throw new QuickrException("file not found for part key: "
							+ key + ", val: " + val, fnfe);
				}
			} else {
				throw new QuickrException("unknown data type, key: "
						+ val.getClass().getName() + " for key: " + key);
			}
			parts.add(o);
		}
		// sort the parts by name
		Collections.sort(parts, new PartComparator());
		// turn part list into an array
		RequestEntity requestEntity = new MultipartRequestEntity(
				(Part[]) parts.toArray(new Part[0]), postMethod.getParams());
		// With debug logging on, the entire entity, file contents included, is written to an
		// in-memory buffer, and a write failure aborts the request.
		if (logger.isDebugEnabled()) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				requestEntity.writeRequest(baos);
			} catch (IOException ioe) {
				throw new QuickrException("could not debug request entity", ioe);
			}
		}
		postMethod.setRequestEntity(requestEntity);
	}
}
