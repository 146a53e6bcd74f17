/*
 * Holds one wham group's three text fields exactly as set, with no checks; each unset field stays
 * null.
 */
package com.zenvolin.model;

/**
 * A wham group: its id, name and description (HTML).
 */
public class WhamGroupModel {

    private String groupId;
    private String groupName;
    /**
     * Contains HTML markup, so it must be rendered as HTML, not plain text, to show as intended.
     */
    private String description;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
