/*
 * Holds one meeting record as a Parcelable so it can move between Android components: ids, name,
 * picture, coordinates, location text, creation time, distance, phone number and contact flag.
 * Values come in through one of four constructors or the Parcel constructor, and go out through
 * getters or writeToParcel. writeToParcel and the Parcel constructor must write and read the
 * fields in exactly the same order, starting with distance. Latitude and longitude are the only
 * fields that carry a presence byte, so a null in either one survives the round trip.
 */
package com.zenvolin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingInfoModel implements Parcelable {

    private String meetingId;
    private String userId;
    private String name;
    private String profilePic;
    /**
     * Boxed so that a null position can be stored; the 0.0 defaults remain only where a
     * constructor does not assign these fields, as in the no-arg constructor.
     */
    private Double latitude = 0.0, longitude = 0.0;
    private String location;
    private String createdOn;
    /**
     * Default label that every constructor keeps except the eleven-argument one and the Parcel
     * one; there is no setter, so those two are the only ways to change it.
     */
    private String distance = "0.0 km";
    private String mobileNumber;
    /**
     * Kept as text rather than a boolean and passed through unchanged.
     */
    private String isInContact;

    public MeetingInfoModel() {

    }

    public MeetingInfoModel(String meetingId, String userId, String name, String profileImage, Double latitude,
                            Double longitude, String location, String createdOn, String distance,
                            String mobileNumber, String isInContact) {

        this.meetingId = meetingId;
        this.userId = userId;
        this.name = name;
        this.profilePic = profileImage;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.createdOn = createdOn;
        this.distance = distance;
        this.mobileNumber = mobileNumber;
        this.isInContact = isInContact;
    }
    /**
     * Same as the eleven-argument form but without distance, so distance keeps its "0.0 km"
     * default.
     */
    public MeetingInfoModel(String meetingId, String userId, String name, String profileImage, Double latitude,
                            Double longitude, String location, String createdOn,
                            String mobileNumber, String isInContact) {

        this.meetingId = meetingId;
        this.userId = userId;
        this.name = name;
        this.profilePic = profileImage;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.createdOn = createdOn;
        this.mobileNumber = mobileNumber;
        this.isInContact = isInContact;
    }
    /**
     * Sets only the coordinates; every other String field stays null and distance keeps "0.0 km".
     */
    public MeetingInfoModel(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;

    }

    /**
     * Reads fields in the order writeToParcel wrote them; if the two orders ever differ, every
     * later value lands in the wrong field.
     */
    protected MeetingInfoModel(Parcel in) {
        distance = in.readString();
        meetingId = in.readString();
        userId = in.readString();
        name = in.readString();
        profilePic = in.readString();
        // A zero flag byte means the writer had a null latitude and wrote no double after it;
        // reading a double here anyway would consume the bytes of the next field.
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        location = in.readString();
        createdOn = in.readString();
        mobileNumber = in.readString();
        isInContact = in.readString();

    }

    /**
     * Part of the Parcelable contract; Android finds this static field by name to rebuild
     * instances, for example from an Intent extra.
     */
    public static final Creator<MeetingInfoModel> CREATOR = new Creator<MeetingInfoModel>() {
        @Override
        public MeetingInfoModel createFromParcel(Parcel in) {
            return new MeetingInfoModel(in);
        }

        @Override
        public MeetingInfoModel[] newArray(int size) {
            return new MeetingInfoModel[size];
        }
    };

    public String getMeetingId() {
        return meetingId;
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

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getIsInContact() {
        return isInContact;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDistance() {
        return distance;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // distance goes first to match the first read in the Parcel constructor.
        dest.writeString(distance);
        dest.writeString(meetingId);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(profilePic);
        // Example: a null latitude writes only byte 0, while a latitude of 12.5 writes byte 1
        // followed by the double 12.5, and the reader takes the flag first and then the double.
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        dest.writeString(location);
        dest.writeString(createdOn);
        dest.writeString(mobileNumber);
        dest.writeString(isInContact);
    }
}
