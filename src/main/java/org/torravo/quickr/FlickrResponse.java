/*
 * Parses Flickr REST XML replies into typed response objects. A subclass built from a stream goes
 * through init. It parses the XML, rejects any reply whose stat attribute is not ok by throwing
 * FlickrResponseException with the Status, ErrorCode and message, and only then calls the subclass
 * populate with the root element. A subclass built from an Element skips parsing and the status
 * check and calls populate at once. The static getBody and getAttr helpers give populate typed
 * values, with null, zero or false when the tag or attribute is absent.
 */
package org.torravo.quickr;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Abstract class representing response from Flickr server.  Sub-classing code should parse required data using
 * the getAttrBoolean/Int/etc and the getBodyString/Int methods.  These methods return default values if there is
 * no value present.
 */
public abstract class FlickrResponse {    
    
    /**
     * Status wraps the stat attribute string and compares by that string, so a Status built from a
     * parsed "ok" equals OK even though it is a different instance.
     */
    public static class Status {
        public final static Status OK = new Status("ok");
        public final static Status FAIL = new Status("fail");

        private String statusString;
        
        Status(String statusString) {
            this.statusString = statusString;
        }
        
        public String toString() {
            return statusString;
        }

        public boolean equals(Object o) {
            Status s = (Status)o;
            return toString().equals(s.toString());
        }
    }
    
    /**
     * Codes are kept as the raw code strings from the err element and compared by string, so new
     * ErrorCode("96") equals INVALID_SIGNATURE; codes not listed here still keep their text.
     */
    public static class ErrorCode {
        public final static ErrorCode USER_NOT_FOUND = new ErrorCode("1");
        public final static ErrorCode INVALID_SIGNATURE = new ErrorCode("96");
        public final static ErrorCode INVALID_AUTH_TOKEN = new ErrorCode("98");
        public final static ErrorCode INSUFFICIENT_PERMISSION = new ErrorCode("99");
        public final static ErrorCode INVALID_API_KEY = new ErrorCode("100");
        public final static ErrorCode SERVICE_UNAVAILABLE = new ErrorCode("105");
        public final static ErrorCode FORMAT_NOT_FOUND = new ErrorCode("111");
        public final static ErrorCode METHOD_NOT_FOUND = new ErrorCode("112");

        private String code;
        
        ErrorCode(String code) {
            this.code = code;
        }
        
        public String toString() {
            return code;
        }
        
        public boolean equals(Object o) {
            ErrorCode ec = (ErrorCode)o;
            return toString().equals(ec.toString());
        }
    }
    
    private static Logger logger = Logger.getLogger(FlickrResponse.class.getName());

    protected FlickrResponse() {
    }
    
    /**
     * Parsing and populate run inside this constructor, before the subclass constructor body and
     * before any subclass field initializers, which would overwrite what populate set.
     */
    protected FlickrResponse(InputStream is) throws QuickrException {
        if (is == null) {
            throw new NullPointerException("stream can not be null");
        }
        init(is);
    }

    /**
     * Used for child elements of a reply whose status was already checked, so no status check is
     * done here.
     */
    protected FlickrResponse(Element e) throws QuickrException {
        if (e == null) {
            throw new NullPointerException("element cannot be null");
        }
        populate(e);
    }

    /**
     * Also called directly by subclasses that use the no-argument constructor, as GroupsResponse
     * does. The three features stop the parser from loading external entities and external DTDs
     * named in the reply. Parse and I/O failures are both wrapped in QuickrException; a non-ok
     * status comes out of checkStatus as FlickrResponseException.
     */
    protected void init(InputStream is) throws QuickrException {
        try {
            SAXBuilder sb = new SAXBuilder();
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document d = sb.build(is);
            // Detaching the root hands populate an element with no owning document.
            Element e = d.detachRootElement();
            // Status is checked before populate, so subclasses only ever parse successful replies.
            checkStatus(e);
            populate(e);
        }
        catch (JDOMException je) {
            throw new QuickrException("could not build response document", je);
        }
        catch (IOException ioe) {
            throw new QuickrException("could not build response document", ioe);
        }
    }

    /**
     * When stat is not ok, the err child supplies code and msg. Without an err child the exception
     * carries only the status, so its getErrorCode returns null.
     */
    private void checkStatus(Element e) throws FlickrResponseException {
        Status status = new Status(e.getAttributeValue("stat"));
        if (!status.equals(Status.OK)) {
            Element errElement = e.getChild("err");
            if (errElement == null) {
                throw new FlickrResponseException("flickr error", status);
            }
            ErrorCode errorCode = new ErrorCode(errElement.getAttributeValue("code"));
            String errorMessage = errElement.getAttributeValue("msg");
            throw new FlickrResponseException("flickr error", status, errorCode, errorMessage);
        }
    }

    /**
     * Populate the response with data from an Element.
     * @param e A root element.
     */
    protected abstract void populate(Element e) throws QuickrException;
    
    protected static String getBodyString(Element parentElement, String tagName) {
        Element childElement = parentElement.getChild(tagName);
        if (childElement == null) {
            return null;
        }
        return childElement.getTextTrim();
    }
    
    protected static String getBodyString(Element element) {
        if (element == null) {
            return null;
        }
        return element.getTextTrim();
    }
    
    /**
     * Returns 0 when the child is missing. An empty or non-numeric body makes Integer.valueOf
     * throw NumberFormatException, which is unchecked and passes out through populate.
     */
    protected static int getBodyInt(Element parentElement, String tagName) {
        Element childElement = parentElement.getChild(tagName);
        if (childElement == null) {
            return 0;
        }
        return Integer.valueOf(childElement.getTextTrim());
        
    }

    /**
     * A missing attribute gives false; otherwise BooleanInt interprets the text.
     */
    protected static boolean getAttrBoolean(Element e, String attrName) {
        String val = e.getAttributeValue(attrName);
        if (val == null) {
            return false;
        }
        BooleanInt bi = new BooleanInt(val);
        return bi.booleanValue();
    }

    /**
     * A missing attribute gives 0, and non-numeric text throws NumberFormatException; getAttrLong
     * below follows the same rule.
     */
    protected static int getAttrInt(Element e, String attrName) {
        String val = e.getAttributeValue(attrName);
        if (val == null) {
            return 0;
        }
        return Integer.valueOf(val);
    }

    protected static long getAttrLong(Element e, String attrName) {
        String val = e.getAttributeValue(attrName);
        if (val == null) {
            return 0;
        }
        return Long.valueOf(val);
    }
    
    /**
     * The attribute holds seconds since the epoch and is scaled to milliseconds, so "1200" becomes
     * new Date(1200000).
     */
    protected static Date getAttrDate(Element e, String attrName) {
        String val = e.getAttributeValue(attrName);
        if (val == null) {
            return null;
        }
        return new Date(Long.valueOf(val) * 1000);
    }
    
    /**
     * A malformed URL is logged at WARN and treated like a missing attribute, returning null
     * rather than throwing.
     */
    protected static URL getAttrUrl(Element e, String attrName) {
        String val = e.getAttributeValue(attrName);
        if (val == null) {
            return null;
        }
        try {
            return new URL(val);
        }
        catch (MalformedURLException mfue) {
            if (logger.isEnabledFor(Level.WARN)) {
                logger.warn("could not get attribute" + attrName + ", value: " + val + " as URL", mfue);
            }
        }
        return null;
    }
}
