/*
 * Stand-in for Google Play services' parcel writer, which no registry here serves. Each object
 * and field is an id, a byte length and then its content; creators.ParcelCreatorFactory reads it.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;

public final class N1 {
    private N1() {}

    /** Writes the header of object id with a length slot and returns where its content starts. */
    public static int B(final Parcel parcel, final int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void u(final Parcel parcel, final int id, final Bundle bundle) {
        final int start = B(parcel, id);
        parcel.writeBundle(bundle);
        D(parcel, start);
    }

    /** Fills the length slot before start with the bytes written since. */
    public static void D(final Parcel parcel, final int start) {
        final int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
