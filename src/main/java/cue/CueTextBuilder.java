/*
 * Collects cue settings in public fields that start as Cue's unset markers; build copies them into
 * a new Cue, so the builder can be reused.
 */
package cue;

import android.text.Layout;

public final class CueTextBuilder {
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public float line = Cue.UNSET;
    public int lineType = Cue.LINE_TYPE_UNSET;
    public float position = Cue.UNSET;
    public float size = Cue.UNSET;

    public Cue build() {
        return new Cue(this.text, this.textAlignment, this.line, this.lineType, this.position, this.size);
    }
}
