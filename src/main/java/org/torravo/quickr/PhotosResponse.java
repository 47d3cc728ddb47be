package org.torravo.quickr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;

/**
 * Response to the photo list methods. Parses a Photo for each photo element.
 */
public class PhotosResponse extends FlickrResponse {

	/**
	 * One photo element. Built through the element constructor, so no status check applies.
	 */
	public static class Photo extends FlickrResponse {

		private String staticUrl;
		private String id;
		private String owner;
		private String secret;
		private String server;
		private String title;

		Photo(Element e, String staticUrl) throws QuickrException {
			super(e);
			// populate does not read staticUrl; only getUrl does, after construction.
			this.staticUrl = staticUrl;
		}

		protected void populate(Element e) {
			id = e.getAttributeValue("id");
			owner = e.getAttributeValue("owner");
			secret = e.getAttributeValue("secret");
			server = e.getAttributeValue("server");
			title = e.getAttributeValue("title");
		}

		public String getId() {
			return id;
		}

		public String getOwner() {
			return owner;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * staticUrl + server + "/" + id + "_" + secret + ".jpg".
		 */
		public String getUrl() {
			return staticUrl + server + "/" + id + "_" + secret + ".jpg";
		}
	}

	private String staticUrl;
	private int total;
	private List<Photo> photos;

	/**
	 * As in GroupsResponse, staticUrl is stored before init parses the stream.
	 */
	PhotosResponse(InputStream is, String staticUrl) throws QuickrException {
		this.staticUrl = staticUrl;
		init(is);
	}

	protected void populate(Element e) throws QuickrException {
		Element photosElement = e.getChild("photos");
		// Read from the attribute, not counted, so it need not equal getPhotos().size().
		total = getAttrInt(photosElement, "total");
		photos = new ArrayList<Photo>();
		// With no photo children the list is empty, not null.
		List<Element> photoElements = photosElement.getChildren("photo");
		for (Element photoElement : photoElements) {
			// A Photo that throws aborts the whole response.
			photos.add(new Photo(photoElement, staticUrl));
		}
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Read-only view of the parsed photos.
	 */
	public List<Photo> getPhotos() {
		return Collections.unmodifiableList(photos);
	}
}
