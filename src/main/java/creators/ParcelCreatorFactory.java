/*
 * Rebuilds an EventParams from the layout that N1 writes: the object header, then fields up to
 * the object's end, where field 2 is the Bundle and any other field is skipped.
 */
package creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.EventParams;

public final class ParcelCreatorFactory implements Parcelable.Creator<EventParams> {
    public final int kind;

    public ParcelCreatorFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public EventParams createFromParcel(final Parcel parcel) {
        parcel.readInt();
        final int end = parcel.readInt() + parcel.dataPosition();
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            final int id = parcel.readInt();
            final int next = parcel.readInt() + parcel.dataPosition();
            if (id == 2) {
                bundle = parcel.readBundle(EventParams.class.getClassLoader());
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        return new EventParams(bundle);
    }

    @Override
    public EventParams[] newArray(final int size) {
        return new EventParams[size];
    }
}
