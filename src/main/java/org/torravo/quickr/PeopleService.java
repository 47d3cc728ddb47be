/*
 * Public entry point for the People calls. Each method builds a new request object from the REST
 * URL and API key held in the inherited properties, adding the static URL or secret where needed.
 * It executes the request at once and returns the parsed response, so no state is kept between
 * calls. getUploadStatus alone also needs the caller's auth token and the secret.
 */
package org.torravo.quickr;

import java.util.Properties;

/**
 * Implements the REST requests/responses for the Flickr People services.
 *
 * @see PeopleGetInfoRequest
 * @see PersonResponse
 */
public class PeopleService extends Service {

	public PeopleService() throws QuickrException {
		super();
	}

	public PeopleService(Properties properties) throws QuickrException {
		super(properties);
	}
	
	/**
	 * The static URL is handed to the response rather than sent to Flickr.
	 */
	public PersonResponse getInfo(String nsid) throws QuickrException {
		PeopleGetInfoRequest gpireq = new PeopleGetInfoRequest(properties.getRestUrl(),
				properties.getApiKey(), nsid, properties.getStaticUrl());
		return gpireq.execute();
	}

	public PhotosResponse getPublicPhotos(String nsid) throws QuickrException {
		PeopleGetPublicPhotosRequest gppreq = new PeopleGetPublicPhotosRequest(
				properties.getRestUrl(), properties.getApiKey(), nsid,
				properties.getStaticUrl());
		return gppreq.execute();
	}
	
	public GroupsResponse getPublicGroups(String nsid) throws QuickrException {
		PeopleGetPublicGroupsRequest gpgr = new PeopleGetPublicGroupsRequest(properties.getRestUrl(),
				properties.getApiKey(), nsid);
		return gpgr.execute();
	}
	
	/**
	 * Both find methods return a UserResponse; findByUserName sends username and findByEmail sends
	 * find_email.
	 */
	public UserResponse findByUserName(String userName) throws QuickrException {
		PeopleFindByUsernameRequest fbureq = new PeopleFindByUsernameRequest(properties.getRestUrl(), properties.getApiKey(), userName);
		return fbureq.execute();
	}

	public UserResponse findByEmail(String email) throws QuickrException {
		PeopleFindByEmailRequest fber = new PeopleFindByEmailRequest(properties.getRestUrl(), properties.getApiKey(), email);
		return fber.execute();
	}
	
	public UserResponse getUploadStatus(AuthResponse.Token authToken, String nsid) throws QuickrException {
		PeopleGetUploadStatusRequest gusr = new PeopleGetUploadStatusRequest(properties.getRestUrl(), properties.getApiKey(), properties.getSecret(), authToken, nsid);
		return gusr.execute();
	}
}
