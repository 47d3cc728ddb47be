/*
 * Holds the groups listed in a Flickr groups reply. The stream constructor runs init, which checks
 * the status and then calls populate. populate builds one Group from each group child of the
 * groups element through FlickrResponse's Element constructor, which skips the status check.
 * Callers get the groups as a read-only list.
 */
package org.torravo.quickr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Wrapper for response to groups methods.  Parses a Group for each group element.
 *
 */
public class GroupsResponse extends FlickrResponse {
    
    private static Logger logger = Logger.getLogger(GroupsResponse.class.getName());
    
    /**
     * Group extends FlickrResponse to use its attribute helpers and is built only from an element,
     * never from a stream.
     */
    public static class Group extends FlickrResponse {

        private String nsId;
        private String name;
        private boolean admin;
        private boolean eighteenPlus;
        
        Group(Element e) throws QuickrException {
            super(e);
        }
        
        /**
         * Missing admin or eighteenplus attributes read as false; missing nsid or name stay null.
         */
        protected void populate(Element e) {
            admin = getAttrBoolean(e, "admin");
            eighteenPlus = getAttrBoolean(e, "eighteenplus");
            nsId = e.getAttributeValue("nsid");
            name = e.getAttributeValue("name");
        }
     
        public String getNsId() {
            return nsId;
        }

        public String getName() {
            return name;
        }

        public boolean isAdmin() {
            return admin;
        }

        public boolean isEighteenPlus() {
            return eighteenPlus;
        }
    }
    
    private List<Group> groups;
    
    /**
     * Uses the implicit no-argument superclass constructor and calls init itself. The groups field
     * has no initializer, so the list that populate builds is kept.
     */
    GroupsResponse(InputStream is) throws QuickrException {
        init(is);
    }

    /**
     * Expects a groups child. The list is rebuilt from scratch, and a groups element with no group
     * children gives an empty list.
     */
    protected void populate(Element e) throws QuickrException {
        Element groupsElement = e.getChild("groups");
        groups = new ArrayList<Group>();
        List<Element> groupElements = groupsElement.getChildren("group");
        if (logger.isDebugEnabled()) {
            logger.debug("number of groups: " + groupElements.size());
        }
        for (Element groupElement : groupElements) {
            Group g = new Group(groupElement);
            groups.add(g);
        }
    }
    
    /**
     * Read-only view; callers cannot add or remove groups.
     */
    public List<Group> getGroups() {
        return Collections.unmodifiableList(groups);
    }
    
}
