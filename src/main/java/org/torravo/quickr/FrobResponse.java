package org.torravo.quickr;

import java.io.InputStream;

import org.jdom.Element;

/**
 * Reponse object for frob request.  Frob is-a string is sometimes needed so toString has been overridden to return
 * the frob.
 *
 */
public class FrobResponse extends FlickrResponse {
    private String frobString;
    
    FrobResponse(InputStream is) throws QuickrException {
        super(is);
    }
    
    /**
     * Text is not trimmed. With no frob child, frobString stays null and toString returns null.
     */
    protected void populate(Element e) {
        Element frobElement = e.getChild("frob");
        if (frobElement != null) {
            frobString = frobElement.getText();
        }
    }
    
    public String toString() {
        return frobString;
    }
}
