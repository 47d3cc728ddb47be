/*
 * Queries upload status for a user through flickr.people.getUploadStatus. The gathered arguments,
 * user_id and method among them, go to SignedMethodUrl together with the API key, secret and auth
 * token. The reply is parsed as a UserResponse.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * People.getUploadStatus service.
 */
class PeopleGetUploadStatusRequest extends SignedMethodRequest {

	private static Logger logger = Logger
			.getLogger(PeopleGetUploadStatusRequest.class.getName());

	private String nsId;

	protected PeopleGetUploadStatusRequest(String baseUrl, String apiKey,
			String secret, AuthResponse.Token authToken, String nsid)
			throws QuickrException {
		super(baseUrl, apiKey, secret, authToken, "flickr.people.getUploadStatus");
		nsId = nsid;
	}

	protected Map<String, String> getArgs() {
		putArg("user_id", nsId);
		return super.getArgs();
	}

	/**
	 * Unlike the other People requests, the URL is built with SignedMethodUrl and also receives
	 * the secret and the caller's token.
	 */
	public UserResponse execute() throws QuickrException {
		FlickrUrl furl = new SignedMethodUrl(getBaseUrl(), getArgs(),
				getApiKey(), getSecret(), getAuthToken(), getMethod());
		Get get = new Get(furl.getUrl());
		InputStream is = get.execute();
		return new UserResponse(is);
	}

}
