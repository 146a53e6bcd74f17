/*
 * Represents a user or chat contact with an optional nested list of group members, and can be
 * passed between Android components as a Parcelable. The Parcel constructor reads every field in
 * exactly the order writeToParcel writes it, and the member list is written and read recursively
 * through the same CREATOR. Equality and hashing both rest on userId alone, so lists and hash sets
 * treat two objects with the same userId as one contact.
 */
package com.zenvolin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactModel implements Parcelable {
    private String localID,userId,name,profilePic,mobileNumber,callType,createdOn,chatGroupId,creatorUserId,creatorUserName,isInContact,callStatus ;
    /**
     * Both flags start false and are parceled as one byte each, 1 for true and 0 for false.
     */
    private boolean isSelected,isContactAlreadyAddedToGroup=false;

    /**
     * Starts as an empty list so getGroupMemberList returns a list before any setter runs;
     * setGroupMemberList can replace it with any list, including null.
     */
    private ArrayList<ContactModel> groupMemberList=new ArrayList<>();

    /**
     * Boxed so each can stay unknown; null survives parceling through a three-value byte.
     */
    private Boolean isGroupAdmin;
    private Boolean isBlock;

    /**
     * Only this constructor leaves name and profilePic as empty strings; every other field starts
     * null or false.
     */
    public ContactModel() {
        name="";
        profilePic="";
    }

    public ContactModel(String userId, String name, String profilePic, String mobileNumber) {
        // These defaults are replaced a few lines down by the arguments, so a null name or
        // profilePic argument still leaves the field null.
        this.name="";
        this.profilePic="";
        this.userId = userId;
        this.name = name;
        this.profilePic = profilePic;
        this.mobileNumber = mobileNumber;
    }

    public ContactModel(String userId, String name, String profilePic, String mobileNumber, Boolean isBlock) {
        this.name="";
        this.profilePic="";
        this.userId = userId;
        this.name = name;
        this.profilePic = profilePic;
        this.mobileNumber = mobileNumber;
        this.isBlock = isBlock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String targetProfileId) {
        this.chatGroupId = targetProfileId;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getCreatorUserName() {
        return creatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        this.creatorUserName = creatorUserName;
    }

    public String getIsInContact() {
        return isInContact;
    }

    public void setIsInContact(String isInContact) {
        this.isInContact = isInContact;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Boolean getGroupAdmin() {
        return isGroupAdmin;
    }

    public void setGroupAdmin(Boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this contact.
     */
    public ArrayList<ContactModel> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(ArrayList<ContactModel> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public boolean isContactAlreadyAddedToGroup() {
        return isContactAlreadyAddedToGroup;
    }

    public void setContactAlreadyAddedToGroup(boolean contactAlreadyAddedToGroup) {
        isContactAlreadyAddedToGroup = contactAlreadyAddedToGroup;
    }

    public Boolean getBlock() {
        return isBlock;
    }

    public void setBlock(Boolean block) {
        isBlock = block;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * Reads in the same order writeToParcel writes; adding, removing or reordering a field on only
     * one side shifts every later value.
     */
    protected ContactModel(Parcel in) {
        localID = in.readString();
        isSelected = in.readByte() != 0;
        isContactAlreadyAddedToGroup = in.readByte() != 0;
        userId = in.readString();
        name = in.readString();
        profilePic = in.readString();
        mobileNumber = in.readString();
        byte tmpIsGroupAdmin = in.readByte();
        // Decodes the three-value byte: 0 gives null, 1 gives true and 2 gives false, so a written
        // 2 reads back as false.
        isGroupAdmin = tmpIsGroupAdmin == 0 ? null : tmpIsGroupAdmin == 1;
        byte tmpIsBlock = in.readByte();
        isBlock = tmpIsBlock == 0 ? null : tmpIsBlock == 1;
        callStatus = in.readString();
        isInContact = in.readString();
        callType = in.readString();
        createdOn = in.readString();
        chatGroupId = in.readString();
        creatorUserId = in.readString();
        creatorUserName = in.readString();
        // Rebuilds nested members with this class's own CREATOR, so each member goes through this
        // same constructor, members of members included.
        groupMemberList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localID);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isContactAlreadyAddedToGroup ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(profilePic);
        dest.writeString(mobileNumber);
        // Encodes the boxed flag as 0 for null, 1 for true and 2 for false, matching the decoding
        // in the Parcel constructor.
        dest.writeByte((byte) (isGroupAdmin == null ? 0 : isGroupAdmin ? 1 : 2));
        dest.writeByte((byte) (isBlock == null ? 0 : isBlock ? 1 : 2));
        dest.writeString(callStatus);
        dest.writeString(isInContact);
        dest.writeString(callType);
        dest.writeString(createdOn);
        dest.writeString(chatGroupId);
        dest.writeString(creatorUserId);
        dest.writeString(creatorUserName);
        dest.writeTypedList(groupMemberList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild contacts and arrays of contacts from a Parcel; the nested
     * member list in both directions depends on it.
     */
    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    @Override
    public int hashCode() {
        // Uses the numeric value of a digit-only userId, so "42" hashes to 42; a non-numeric or
        // out-of-range id such as "abc" falls back to the string hash, and a null id makes
        // parseInt throw and ends at 0.
        try {
            return Integer.parseInt(userId);
        }catch (Exception e){
            e.printStackTrace();
            return userId == null ? 0 : userId.hashCode();
        }
    }

    @Override
    public String toString() {
        // Gives Object's default class name and hex hash, which reflects the userId-based
        // hashCode, so a contact with userId "42" prints ending in @2a.
        return super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on userId; a contact without a userId equals only itself.
        if (this == obj) return true;
        if (!(obj instanceof ContactModel)) return false;
        ContactModel other=(ContactModel)obj;
        // Compares the strings exactly, so "042" and "42" are not equal even though both hash to
        // 42.
        return this.userId != null && this.userId.equals(other.userId);
    }
}
