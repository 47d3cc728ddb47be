/*
 * Looks up a Flickr user by email address. execute sends flickr.people.findByEmail, with the
 * address as find_email, in an unsigned GET and parses the reply as a UserResponse.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

class PeopleFindByEmailRequest extends MethodRequest {

	private String email;

	protected PeopleFindByEmailRequest(String baseUrl, String apiKey,
			String email) throws QuickrException {
		super(baseUrl, apiKey, "flickr.people.findByEmail");
		this.email = email;
	}

	/**
	 * find_email is put before the superclass adds method and its own arguments.
	 */
	protected Map<String, String> getArgs() {
		putArg("find_email", getEmail());
		return super.getArgs();
	}

	public UserResponse execute() throws QuickrException {
		FlickrUrl furl = new ServiceMethodUrl(getBaseUrl(), getArgs(),
				getApiKey(), getMethod());
		Get get = new Get(furl.getUrl());
		InputStream is = get.execute();
		return new UserResponse(is);
	}

	protected String getEmail() {
		return email;
	}

}
