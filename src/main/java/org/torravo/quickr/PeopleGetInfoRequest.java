/*
 * Fetches a user's profile by NSID with flickr.people.getInfo. The NSID goes into the user_id
 * argument. staticUrl is not sent in the request but is passed to PersonResponse along with the
 * reply stream.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.Map;

import org.apache.log4j.Logger;

class PeopleGetInfoRequest extends MethodRequest {

    private static Logger logger = Logger.getLogger(PeopleGetInfoRequest.class.getName());

    private String nsId;

    private String staticUrl;

    protected PeopleGetInfoRequest(String baseUrl, String apiKey, String nsid, String staticUrl) throws QuickrException {
        super(baseUrl, apiKey, "flickr.people.getInfo");
        nsId = nsid;
        this.staticUrl = staticUrl;
    }

    protected Map<String, String> getArgs() {
        putArg("user_id", getNsid());
        return super.getArgs();
    }

    /**
     * The request is a plain GET built by ServiceMethodUrl; a non-200 status or an I/O error comes
     * out of Get as QuickrException.
     */
    public PersonResponse execute() throws QuickrException {
        FlickrUrl furl = new ServiceMethodUrl(getBaseUrl(), getArgs(), getApiKey(), getMethod());
        Get get = new Get(furl.getUrl());
        InputStream is = get.execute();
        return new PersonResponse(is, staticUrl);
    }

    protected String getNsid() {
        return nsId;
    }

}
