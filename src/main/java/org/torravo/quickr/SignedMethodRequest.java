package org.torravo.quickr;

/**
 * A method request whose URL is signed with the secret and carries an auth token.
 */
abstract class SignedMethodRequest extends MethodRequest {

	private String secret;

	private AuthResponse.Token authToken;

	public SignedMethodRequest(String baseUrl, String apiKey, String secret,
			AuthResponse.Token authToken, String method) {
		super(baseUrl, apiKey, method);
		// Both are kept for signing; SignedMethodUrl sends the token as auth_token but puts the
		// secret only into the MD5.
		this.secret = secret;
		this.authToken = authToken;
	}

	protected String getSecret() {
		return secret;
	}

	protected AuthResponse.Token getAuthToken() {
		return authToken;
	}
}
