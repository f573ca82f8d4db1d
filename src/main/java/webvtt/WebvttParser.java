/*
 * Applies WebVTT cue settings to a CueBuilder and turns cue markup into styled text: b, i and u
 * tags become spans, other tags are dropped with their text kept, and entities are decoded.
 */
package webvtt;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import cue.Cue;
import cue.CueTextBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebvttParser {
    /** One name:value cue setting. */
    private static final Pattern pattern = Pattern.compile("(\\S+?):(\\S+)");

    private WebvttParser() {}

    public static void parseCueHeader(final String settings, final CueBuilder cueBuilder) {
        final CueTextBuilder builder = cueBuilder.settings;
        final Matcher matcher = pattern.matcher(settings);
        while (matcher.find()) {
            final String value = matcher.group(2);
            try {
                switch (matcher.group(1)) {
                    case "line":
                        final boolean fraction = value.endsWith("%");
                        // A % value becomes a fraction, anything else must be a whole number:
                        // "line:3" gives 3.0, while "line:2.5" throws before either field is set,
                        // leaving both unchanged.
                        builder.line = fraction ? percentage(value) : Integer.parseInt(value);
                        builder.lineType = fraction ? Cue.LINE_TYPE_FRACTION : Cue.LINE_TYPE_NUMBER;
                        break;
                    case "position":
                        // position and size accept only the % form, so "position:50" is skipped
                        // and the earlier value stays.
                        builder.position = percentage(value);
                        break;
                    case "size":
                        builder.size = percentage(value);
                        break;
                    case "align":
                        // An unrecognised alignment gives null, which replaces any alignment an
                        // earlier align pair set.
                        builder.textAlignment = alignment(value);
                        break;
                    default:
                        break;
                }
            } catch (final NumberFormatException e) {
                // A malformed setting is skipped.
            }
        }
    }

    private static float percentage(final String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException(value);
        }
        // Strips the % and divides by 100, e.g. "45%" gives 0.45; "%" alone or a non-numeric body
        // throws NumberFormatException.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }

    private static Layout.Alignment alignment(final String value) {
        switch (value) {
            case "start":
            case "left":
                return Layout.Alignment.ALIGN_NORMAL;
            case "center":
            case "middle":
                return Layout.Alignment.ALIGN_CENTER;
            case "end":
            case "right":
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return null;
        }
    }

    public static CharSequence parseCueText(final String id, final String markup, final List<?> styles) {
        final SpannableStringBuilder text = new SpannableStringBuilder();
        final Deque<String> tags = new ArrayDeque<>();
        final Deque<Integer> starts = new ArrayDeque<>();
        int i = 0;
        int end;
        char decoded;
        while (i < markup.length()) {
            final char c = markup.charAt(i);
            // A '<' opens a tag only when a '>' comes later; without one it is copied as text.
            if (c == '<' && (end = markup.indexOf('>', i)) > i) {
                // The name ends at the first space or dot, so "<c.loud>" gives c and "<v speaker>"
                // gives v; the tag's own text is never copied.
                final String tag = markup.substring(i + 1, end).split("[ .]")[0];
                // Opening tags push; a closing tag applies only if it matches the innermost open
                // tag, otherwise it is dropped without popping, so in "<b><i>x</b>" neither span
                // is set.
                if (!tag.startsWith("/")) {
                    tags.push(tag);
                    starts.push(text.length());
                } else if (!tags.isEmpty() && tags.peek().equals(tag.substring(1))) {
                    final Object span = span(tags.pop());
                    final int start = starts.pop();
                    if (span != null) {
                        // The span covers everything appended since the tag opened, e.g.
                        // "a<b>bc</b>" bolds offsets 1 to 3; tags with no span type still pop so
                        // outer tags can close.
                        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                i = end + 1;
            } else if (c == '&' && (end = markup.indexOf(';', i)) > i && (decoded = entity(markup.substring(i + 1, end))) != 0) {
                // Reached only for a known name between '&' and the next ';'; the character is
                // appended, not rescanned, so "&lt;b&gt;" yields the text <b>, while "&foo;" is
                // copied a character at a time.
                text.append(decoded);
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        // Tags still open here get no span.
        return text;
    }

    /**
     * A new object per call matters, since setting an already attached span again moves it instead
     * of adding a second range.
     */
    private static Object span(final String tag) {
        switch (tag) {
            case "b":
                return new StyleSpan(Typeface.BOLD);
            case "i":
                return new StyleSpan(Typeface.ITALIC);
            case "u":
                return new UnderlineSpan();
            default:
                return null;
        }
    }

    private static char entity(final String name) {
        switch (name) {
            case "lt":
                return '<';
            case "gt":
                return '>';
            case "amp":
                return '&';
            case "nbsp":
                return '\u00A0';
            default:
                return 0;
        }
    }
}
