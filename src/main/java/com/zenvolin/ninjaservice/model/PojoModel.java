package com.zenvolin.ninjaservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain id/name/description item, used for identity documents and for a ninja's areas of
 * expertise (with the experience in years and months). Parcelable, because an expertise is handed
 * to its edit dialog in the arguments.
 */
public class PojoModel implements Parcelable {

    private String id;
    private String name;
    private String description;
    private String image;
    private String year;
    private String month;

    public PojoModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PojoModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        year = in.readString();
        month = in.readString();
    }

    public static final Creator<PojoModel> CREATOR = new Creator<PojoModel>() {
        @Override
        public PojoModel createFromParcel(Parcel in) {
            return new PojoModel(in);
        }

        @Override
        public PojoModel[] newArray(int size) {
            return new PojoModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(year);
        dest.writeString(month);
    }
}
