package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ad SDK's parcelable ad response, which cannot be had here: it carries the
 * response text across a parcel.
 */
public class AdParcelable implements Parcelable {
    public static final Parcelable.Creator<AdParcelable> CREATOR = new Parcelable.Creator<AdParcelable>() {
        @Override
        public AdParcelable createFromParcel(Parcel in) {
            return new AdParcelable(in.readString());
        }

        @Override
        public AdParcelable[] newArray(int size) {
            return new AdParcelable[size];
        }
    };

    public final String response;

    public AdParcelable(String response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
    }
}
