/*
 * Carries one Wham entry as eighteen String fields: identifiers, text, media links, participation
 * and result flags, time, distance, money amounts, sponsor and goal. It is built from the long
 * constructor or rebuilt from a Parcel through CREATOR, and read only through getters. Because
 * there are no setters, an instance never changes after it is built. writeToParcel and the Parcel
 * constructor must keep the same field order, and that order also matches the constructor's
 * parameter order.
 */
package com.zenvolin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WhamModel implements Parcelable {

    private String whamId;
    private String name;
    private String title;
    private String bodyText;
    private String image;
    private String video;
    /**
     * Flags, counts and amounts are kept as text exactly as supplied; nothing in this class parses
     * them.
     */
    private String isActive;
    private String isResultPublished;
    private String numberOfParticipants;
    private String hadParticipated;
    private String timeTaken;
    private String distanceCovered;
    private String totalAmount;
    private String amountPerKm;
    private String amountCollected;
    private String sponsorName;
    private String achievedGoal;
    private String createdOn;

    /**
     * The parameter order differs from the field declaration order, with createdOn placed after
     * distanceCovered and before totalAmount. Every parameter is a String, so two swapped
     * arguments at a call site still compile.
     */
    public WhamModel(String whamId, String name, String title, String bodyText, String image, String video, String isActive, String isResultPublished, String numberOfParticipants, String hadParticipated, String timeTaken, String distanceCovered, String createdOn, String totalAmount, String amountPerKm, String amountCollected, String sponsorName, String achievedGoal) {
        this.whamId = whamId;
        this.name = name;
        this.title = title;
        this.bodyText = bodyText;
        this.image = image;
        this.video = video;
        this.isActive = isActive;
        this.isResultPublished = isResultPublished;
        this.numberOfParticipants = numberOfParticipants;
        this.hadParticipated = hadParticipated;
        this.timeTaken = timeTaken;
        this.distanceCovered = distanceCovered;
        this.createdOn = createdOn;
        this.totalAmount = totalAmount;
        this.amountPerKm = amountPerKm;
        this.amountCollected = amountCollected;
        this.sponsorName = sponsorName;
        this.achievedGoal=achievedGoal;

    }

    /**
     * Reads the eighteen strings in the same order writeToParcel wrote them. Parcel.readString
     * returns null wherever writeString wrote null, so these fields need no presence bytes.
     */
    protected WhamModel(Parcel in) {
        whamId = in.readString();
        name = in.readString();
        title = in.readString();
        bodyText = in.readString();
        image = in.readString();
        video = in.readString();
        isActive = in.readString();
        isResultPublished = in.readString();
        numberOfParticipants = in.readString();
        hadParticipated = in.readString();
        timeTaken = in.readString();
        distanceCovered = in.readString();
        createdOn = in.readString();
        totalAmount = in.readString();
        amountPerKm = in.readString();
        amountCollected = in.readString();
        sponsorName = in.readString();
        // A new field needs a read here and a write in writeToParcel at the same position;
        // otherwise every later field shifts.
        achievedGoal=in.readString();
    }

    /**
     * Android looks up this static field by name when it recreates a WhamModel from a Parcel;
     * newArray allocates typed arrays for the same mechanism.
     */
    public static final Creator<WhamModel> CREATOR = new Creator<WhamModel>() {
        @Override
        public WhamModel createFromParcel(Parcel in) {
            return new WhamModel(in);
        }

        @Override
        public WhamModel[] newArray(int size) {
            return new WhamModel[size];
        }
    };

    public String getWhamId() {
        return whamId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsResultPublished() {
        return isResultPublished;
    }

    public String getNumberOfParticipants() {
        return numberOfParticipants;
    }

    public String getHadParticipated() {

        return hadParticipated;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getDistanceCovered() {
        return distanceCovered;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAmountPerKm() {
        return amountPerKm;
    }

    public String getAmountCollected() {
        return amountCollected;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getAchievedGoal() {
        return achievedGoal;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: whamId is written first and
        // achievedGoal last.
        dest.writeString(whamId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(bodyText);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(isActive);
        dest.writeString(isResultPublished);
        dest.writeString(numberOfParticipants);
        dest.writeString(hadParticipated);
        dest.writeString(timeTaken);
        dest.writeString(distanceCovered);
        // createdOn is written between distanceCovered and totalAmount to mirror the reader, not
        // the order of the field declarations.
        dest.writeString(createdOn);
        dest.writeString(totalAmount);
        dest.writeString(amountPerKm);
        dest.writeString(amountCollected);
        dest.writeString(sponsorName);
        dest.writeString(achievedGoal);
    }
}
