package org.torravo.quickr;

/**
 * Holds what Flickr's auth methods give a caller: here only the auth token.
 */
public class AuthResponse {

	/**
	 * An auth token; toString gives it back as sent to Flickr.
	 */
	public static class Token {
		private String tokenString;

		public Token(String tokenString) {
			this.tokenString = tokenString;
		}

		public String toString() {
			// SignedMethodUrl sends this string as auth_token and signs it.
			return tokenString;
		}
	}
}
