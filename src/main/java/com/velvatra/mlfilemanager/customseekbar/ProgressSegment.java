/*
 * Parcelable holder for one colored, labeled segment with a percentage; CREATOR rebuilds it from a
 * Parcel through the Parcel constructor.
 */
package com.velvatra.mlfilemanager.customseekbar;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressSegment implements Parcelable {
    public static final Parcelable.Creator<ProgressSegment> CREATOR = new Parcelable.Creator<ProgressSegment>() {
        @Override
        public ProgressSegment createFromParcel(Parcel in) {
            return new ProgressSegment(in);
        }

        @Override
        public ProgressSegment[] newArray(int size) {
            return new ProgressSegment[size];
        }
    };
    public int color;
    public String label;
    public float percent;

    /**
     * Fields must be read in the same order writeToParcel writes them: color, label, then percent.
     */
    public ProgressSegment(Parcel in) {
        color = in.readInt();
        label = in.readString();
        percent = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeString(label);
        dest.writeFloat(percent);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
