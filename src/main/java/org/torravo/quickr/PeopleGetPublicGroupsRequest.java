/*
 * Lists a user's public groups by NSID. execute sends flickr.people.getPublicGroups with user_id
 * in an unsigned GET and returns the parsed GroupsResponse, whose entries come from the reply's
 * groups element.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

class PeopleGetPublicGroupsRequest extends MethodRequest {

	private String nsid;

	protected PeopleGetPublicGroupsRequest(String baseUrl, String apiKey,
			String nsid) throws QuickrException {
		super(baseUrl, apiKey, "flickr.people.getPublicGroups");
		this.nsid = nsid;
	}

	protected Map<String, String> getArgs() {
		putArg("user_id", nsid);
		return super.getArgs();
	}

	public GroupsResponse execute() throws QuickrException {
		FlickrUrl furl = new ServiceMethodUrl(getBaseUrl(), getArgs(),
				getApiKey(), getMethod());
		Get get = new Get(furl.getUrl());
		InputStream is = get.execute();
		return new GroupsResponse(is);
	}
}
