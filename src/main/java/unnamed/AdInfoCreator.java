/*
 * Rebuilds an AdInfo from a SafeParcel by reading field headers until the end reported by
 * validateObjectHeader. Field 2 becomes the ad response, field 3 becomes the label, and any other
 * id is skipped. A field absent from the parcel leaves its value null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        AdParcelable adResponse = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 2:
                    adResponse = SafeParcelReader.createParcelable(parcel, header, AdParcelable.CREATOR);
                    break;
                case 3:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms the loop stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdInfo(adResponse, label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdInfo[size];
    }
}
