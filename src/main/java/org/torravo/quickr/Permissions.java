package org.torravo.quickr;

/**
 * Permission level sent as a request parameter or used in a signature.
 */
public class Permissions {
	public static Permissions READ = new Permissions("read");
	public static Permissions WRITE = new Permissions("write");
	public static Permissions DELETE = new Permissions("delete");
	public static Permissions NONE = new Permissions("none");
	
	/**
     * Internal string representation.
     */
    private String permString;

    /**
     * Construct a new instance.
     * @param name Permissions as a string.
     */
    private Permissions(String name) {
        this.permString = name;
    }
    
    /**
     * Returns the actual string value to send as the permissions parameter or
     * to put into a service signature.
     * @return String representation of this permission.
     */
    public String toString() {
        return permString;
    }
}
