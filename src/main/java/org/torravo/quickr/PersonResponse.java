/*
 * Turns a people.getInfo answer into fields: init, run from the constructor, hands the parsed
 * element to populate, and getIconUrl later joins the static URL kept at construction with the
 * iconserver and nsid read there.
 */
package org.torravo.quickr;

import java.io.InputStream;

import org.jdom.Element;

/**
 * Response to people.getInfo: one person and the address of its buddy icon.
 */
public class PersonResponse extends FlickrResponse {

	private String staticUrl;
	private String nsId;
	private String userName;
	private String realName;
	private String location;
	private boolean pro;
	private String iconServer;
	private int photoCount;

	/**
	 * As in GroupsResponse, staticUrl is stored before init parses the stream.
	 */
	PersonResponse(InputStream is, String staticUrl) throws QuickrException {
		this.staticUrl = staticUrl;
		init(is);
	}

	protected void populate(Element e) {
		// A response without a person child gives null here, and the next line then throws a
		// NullPointerException.
		Element personElement = e.getChild("person");
		nsId = personElement.getAttributeValue("nsid");
		pro = getAttrBoolean(personElement, "ispro");
		iconServer = personElement.getAttributeValue("iconserver");
		userName = getBodyString(personElement, "username");
		realName = getBodyString(personElement, "realname");
		location = getBodyString(personElement, "location");
		photoCount = getBodyInt(personElement.getChild("photos"), "count");
	}

	public String getNsId() {
		return nsId;
	}

	public String getUserName() {
		return userName;
	}

	public String getRealName() {
		return realName;
	}

	public String getLocation() {
		return location;
	}

	public boolean isPro() {
		return pro;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	/**
	 * staticUrl + iconserver + "/buddyicons/" + nsid + ".jpg".
	 */
	public String getIconUrl() {
		return staticUrl + iconServer + "/buddyicons/" + nsId + ".jpg";
	}
}
