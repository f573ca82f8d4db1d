/*
 * Rebuilds an EventParams from the safe-parcel layout that it writes: field 2 is the Bundle and
 * any other field is skipped.
 */
package creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.EventParams;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreatorFactory implements Parcelable.Creator<EventParams> {
    public final int kind;

    public ParcelCreatorFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public EventParams createFromParcel(final Parcel parcel) {
        // The returned end is where this object's data stops; the loop reads one field header at a
        // time until the position reaches it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // A later field 2 replaces an earlier one; with no field 2 the bundle stays null and
            // EventParams receives null.
            if (SafeParcelReader.getFieldId(header) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EventParams(bundle);
    }

    @Override
    public EventParams[] newArray(final int size) {
        // Sized by the caller; every slot starts null.
        return new EventParams[size];
    }
}
