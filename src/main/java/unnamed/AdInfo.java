/*
 * Parcelable carrier for an ad response plus a label, written in the SafeParcel format with the
 * response as field 2 and the label as field 3; AdInfoCreator, exposed as CREATOR, reads the same
 * ids back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Keep
public final class AdInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdInfo> CREATOR = new AdInfoCreator();
    public final AdParcelable adResponse;
    public final String label;

    public AdInfo(AdParcelable adParcelable, String label) {
        this.adResponse = adParcelable;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened first and finished last so its recorded length covers both fields.
        int varStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.adResponse, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, varStart);
    }
}
