/*
 * Describes one search term in the UI: its text, a UUID used as its identity, whether the user may
 * edit it, and whether it is selected. It is Serializable, and all its fields are strings or
 * booleans, so the whole object can be serialized.
 */
package com.galnovia.documentscanner.viewModel.ui;

import java.io.Serializable;

public class SearchTermViewModel implements Serializable {
    private String mSearchTerm;
    private String mUUID;
    private boolean mIsEditable;
    /**
     * The constructor does not set this flag, so every new term starts unselected.
     */
    private boolean mIsSelected;

    public SearchTermViewModel(String searchTerm, String uuid, boolean isEditable) {
        mSearchTerm = searchTerm;
        mUUID = uuid;
        mIsEditable = isEditable;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }

    public String getUUID() {
        return mUUID;
    }

    public void setUUID(String uuid) {
        this.mUUID = uuid;
    }

    public void setSearchTerm(String searchTerm) {
        this.mSearchTerm = searchTerm;
    }
}
