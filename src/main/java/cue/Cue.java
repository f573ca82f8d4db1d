/*
 * Holds one cue's fixed settings: text, alignment, line with its type, position and size. UNSET,
 * -Float.MAX_VALUE, marks an absent float setting and LINE_TYPE_UNSET an absent line type;
 * LINE_TYPE_FRACTION means line is a fraction such as 0.1, LINE_TYPE_NUMBER a whole line number.
 */
package cue;

import android.text.Layout;

public final class Cue {
    public static final float UNSET = -Float.MAX_VALUE;
    public static final int LINE_TYPE_UNSET = Integer.MIN_VALUE;
    public static final int LINE_TYPE_FRACTION = 0;
    public static final int LINE_TYPE_NUMBER = 1;
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final float line;
    public final int lineType;
    public final float position;
    public final float size;

    public Cue(final CharSequence text, final Layout.Alignment textAlignment, final float line, final int lineType, final float position, final float size) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
        this.position = position;
        this.size = size;
    }
}
