package org.torravo.quickr;

/**
 * A boolean that Flickr sends as an int: "0" is false, any other number true.
 */
class BooleanInt {

	private int value;

	BooleanInt(String value) {
		// A non-numeric or null value throws NumberFormatException here.
		this.value = Integer.parseInt(value);
	}

	public boolean booleanValue() {
		return value != 0;
	}
}
