/*
 * Raised when a Flickr reply's stat is not ok. It holds the parsed Status and, when the reply had
 * an err element, that element's ErrorCode and message.
 */
package org.torravo.quickr;

public class FlickrResponseException extends QuickrException {

	private FlickrResponse.Status status;
	private FlickrResponse.ErrorCode errorCode;
	private String errorMessage;
	
	FlickrResponseException(String msg, FlickrResponse.Status status) {
		super(msg);
		setStatus(status);
	}
	
	FlickrResponseException(String msg, FlickrResponse.Status status, FlickrResponse.ErrorCode errorCode, String errorMessage) {
		super(msg);
		setStatus(status);
		setErrorCode(errorCode);
		setErrorMessage(errorMessage);
	}
	
	/**
	 * Appends the status, then the code and message only when an error code was set; a reply
	 * without an err element gives "flickr error, status: fail".
	 */
	public String getMessage() {
		StringBuffer b = new StringBuffer(32);
		b.append(super.getMessage());
		b.append(", status: ");
		b.append(getStatus());
		if (getErrorCode() != null) {
			b.append(", error code: ");
			b.append(errorCode);
			b.append(", error messsage: ");
			b.append(getErrorMessage());
		}
		return b.toString();
	}
	
	public FlickrResponse.ErrorCode getErrorCode() {
		return errorCode;
	}
	
	private void setErrorCode(FlickrResponse.ErrorCode errorCode) {
		this.errorCode = errorCode;
	}
	
	private String getErrorMessage() {
		return errorMessage;
	}
	
	private void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public FlickrResponse.Status getStatus() {
		return status;
	}
	
	private void setStatus(FlickrResponse.Status status) {
		this.status = status;
	}
}
