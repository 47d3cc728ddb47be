package org.torravo.quickr;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * URL of a signed call: a service method URL plus auth_token and api_sig, the MD5 of the secret
 * followed by each argument's name and value in name order.
 */
class SignedMethodUrl extends ServiceMethodUrl {

	public SignedMethodUrl(String baseUrl, Map<String, String> args, String apiKey, String secret,
			AuthResponse.Token authToken, String method) throws QuickrException {
		super(baseUrl, args, apiKey, method);
		// Put before the signature is built, so the token is signed too.
		putArg("auth_token", authToken.toString());
		StringBuffer b = new StringBuffer(secret);
		// The TreeMap sorts by name: secret "s" with b=2 and a=1 signs "sa1b2".
		for (Map.Entry<String, String> arg : new TreeMap<String, String>(getArgs()).entrySet()) {
			b.append(arg.getKey());
			b.append(arg.getValue());
		}
		try {
			// api_sig is put last, so it is not part of its own input.
			putArg("api_sig", DigestUtils.md5Hex(b.toString().getBytes("UTF-8")));
		} catch (UnsupportedEncodingException uee) {
			throw new QuickrException("could not sign URL", uee);
		}
	}
}
