/*
 * Looks up a Flickr user by username. execute sends flickr.people.findByUsername, with the name as
 * the username argument, in an unsigned GET and parses the reply as a UserResponse.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

class PeopleFindByUsernameRequest extends MethodRequest {

	private String userName;

	protected PeopleFindByUsernameRequest(String baseUrl, String apiKey,
			String userName) throws QuickrException {
		super(baseUrl, apiKey, "flickr.people.findByUsername");
		this.userName = userName;
	}

	protected Map<String, String> getArgs() {
		putArg("username", getUserName());
		return super.getArgs();
	}

	/**
	 * Arguments are gathered at execute time through the getArgs chain and handed to
	 * ServiceMethodUrl with the API key and method name.
	 */
	public UserResponse execute() throws QuickrException {
		FlickrUrl furl = new ServiceMethodUrl(getBaseUrl(), getArgs(),
				getApiKey(), getMethod());
		Get get = new Get(furl.getUrl());
		InputStream is = get.execute();
		return new UserResponse(is);
	}

	protected String getUserName() {
		return userName;
	}

}
