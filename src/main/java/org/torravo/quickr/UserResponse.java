/*
 * Reads the user element of an answer into fields: the id attribute and the username text, plus
 * the bandwidth and file-size limits in bytes only when those children are present.
 */
package org.torravo.quickr;

import java.io.InputStream;

import org.jdom.Element;

/**
 * Response holding a user: its id and name, and for the upload status its bandwidth and file size
 * limits in bytes.
 */
public class UserResponse extends FlickrResponse {

	private String nsId;
	private String userName;
	private long bandwidthMax;
	private long bandwidthUsed;
	private long bandwidthRemaining;
	private long fileSizeMax;

	/**
	 * No state is needed before parsing, so unlike PersonResponse the stream goes straight to the
	 * base constructor.
	 */
	UserResponse(InputStream is) throws QuickrException {
		super(is);
	}

	/**
	 * Missing bandwidth or filesize read as 0.
	 */
	protected void populate(Element e) {
		Element userElement = e.getChild("user");
		// The nsid is read from the id attribute, not from an nsid attribute.
		nsId = userElement.getAttributeValue("id");
		userName = getBodyString(userElement, "username");
		Element bandwidthElement = userElement.getChild("bandwidth");
		if (bandwidthElement != null) {
			bandwidthMax = getAttrLong(bandwidthElement, "maxbytes");
			bandwidthUsed = getAttrLong(bandwidthElement, "usedbytes");
			// remainingbytes is taken as sent, not worked out here: for the upload status with max
			// 104857600 and used 99614720, the answer itself carries 5242880.
			bandwidthRemaining = getAttrLong(bandwidthElement, "remainingbytes");
		}
		Element fileSizeElement = userElement.getChild("filesize");
		if (fileSizeElement != null) {
			fileSizeMax = getAttrLong(fileSizeElement, "maxbytes");
		}
	}

	public String getNsId() {
		return nsId;
	}

	public String getUserName() {
		return userName;
	}

	public long getBandwidthMax() {
		return bandwidthMax;
	}

	public long getBandwidthUsed() {
		return bandwidthUsed;
	}

	public long getBandwidthRemaining() {
		return bandwidthRemaining;
	}

	public long getFileSizeMax() {
		return fileSizeMax;
	}
}
