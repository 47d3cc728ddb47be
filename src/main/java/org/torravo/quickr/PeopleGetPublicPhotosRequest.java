/*
 * Requests a user's public photos by NSID through flickr.people.getPublicPhotos, as an unsigned
 * GET with user_id set. The reply stream and staticUrl go to PhotosResponse; staticUrl is not sent
 * in the request.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

/**
 * People.getPublicPhotos service.
 *
 */
class PeopleGetPublicPhotosRequest extends MethodRequest {
    
    private String nsid;
    private String staticUrl;
    
    protected PeopleGetPublicPhotosRequest(String baseUrl, String apiKey, String nsid, String staticUrl) throws QuickrException {
        super(baseUrl, apiKey, "flickr.people.getPublicPhotos");
        this.nsid = nsid;
        this.staticUrl = staticUrl;
    }

    /**
     * user_id is put before the superclass adds method, so each execute call sends both.
     */
    protected Map<String, String> getArgs() {
        putArg("user_id", nsid);
        return super.getArgs();
    }

    public PhotosResponse execute() throws QuickrException {
        FlickrUrl furl = new ServiceMethodUrl(getBaseUrl(), getArgs(), getApiKey(), getMethod());
        Get get = new Get(furl.getUrl());
        InputStream is = get.execute();
        return new PhotosResponse(is, staticUrl);
    }
}
