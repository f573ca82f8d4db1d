/*
 * Wraps a Bundle of event parameters as a parcelable value with typed reads for currency and
 * value, iteration over the bundle, and a toString that shows its contents. writeToParcel writes a
 * copy of the bundle between a header and its closing call, and CREATOR rebuilds instances.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import creators.ParcelCreatorFactory;
import parcel.SafeParcelableBase;

import java.util.Iterator;

public final class EventParams extends SafeParcelableBase implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR;
    public final Bundle params;
    
    static {
        CREATOR = new ParcelCreatorFactory(24);
    }
    
    public EventParams(final Bundle params) {
        this.params = params;
    }
    
    public final Object getParam(final String key) {
        return this.params.get(key);
    }
    
    /**
     * Returns a new Bundle, so callers can change it without touching params.
     */
    public final Bundle getBundleCopy() {
        return new Bundle(this.params);
    }
    
    public final String getCurrency() {
        return this.params.getString("currency");
    }
    
    /**
     * Bundle.getDouble gives 0.0 for a missing key, so this never returns null and a missing value
     * reads as 0.0.
     */
    public final Double getValue() {
        return this.params.getDouble("value");
    }
    
    @Override
    public final Iterator iterator() {
        return new BundleIterator(this);
    }
    
    @Override
    public final String toString() {
        return this.params.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.getBundleCopy(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
