/*
 * Tests a parser for WebVTT cues stored in MP4-style boxes, running under Robolectric so that
 * Android text spans work. The helpers build each box as a 4-byte big-endian size, a type and its
 * content, and `parse` feeds the bytes to `MultiCallback` and returns the cues of its first
 * result.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;

import cue.Cue;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle.SubtitleResult;

@RunWith(RobolectricTestRunner.class)
public class WebvttTest {
    /**
     * Joins the parts in order, encoding strings as UTF-8; any part that is neither a String nor a
     * byte[] fails the cast.
     */
    static byte[] bytes(final Object... parts) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final Object part : parts) {
            out.writeBytes(part instanceof String ? ((String) part).getBytes(StandardCharsets.UTF_8) : (byte[]) part);
        }
        return out.toByteArray();
    }

    /**
     * The size counts the 8 header bytes, so box("free", "x") gets size 9.
     */
    static byte[] box(final String type, final Object... children) {
        final byte[] content = bytes(children);
        return bytes(ByteBuffer.allocate(4).putInt(content.length + 8).array(), type, content);
    }

    /**
     * Only the first result's cues are returned, so a parse that emits no result throws
     * IndexOutOfBoundsException.
     */
    static List<Cue> parse(final byte[] data) {
        final List<SubtitleResult> results = new ArrayList<>();
        new MultiCallback(0).parse(data, 0, data.length, null, result -> results.add((SubtitleResult) result));
        return results.get(0).cues;
    }

    @Test
    public void parsesBoxedCues() {
        // The free box yields no cue, leaving three vttc boxes and three cues.
        final List<Cue> cues = parse(bytes(box("vttc", box("sttg", "line:10% position:20% size:50% align:end"),
                box("payl", "<b>Hi</b> &amp; bye")), box("free", "x"), box("vttc", box("payl", "two")), box("vttc", box("sttg", "line:3 size:x"))));
        assertEquals(3, cues.size());
        final Spanned text = (Spanned) cues.get(0).text;
        assertEquals("Hi & bye", text.toString());
        // The bold span ends at 2, so it covers only "Hi".
        assertEquals(2, text.getSpanEnd(text.getSpans(0, 8, StyleSpan.class)[0]));
        assertEquals(0.1f, cues.get(0).line, 0f);
        assertEquals(Cue.LINE_TYPE_FRACTION, cues.get(0).lineType);
        assertEquals(0.5f, cues.get(0).size, 0f);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, cues.get(0).textAlignment);
        assertEquals("two", cues.get(1).text.toString());
        assertEquals(Cue.UNSET, cues.get(1).position, 0f);
        // This cue has no payl box, so its text is empty; "line:3" without a percent sign is a
        // line number, and the unparseable "size:x" leaves size UNSET.
        assertEquals("", cues.get(2).text);
        assertEquals(Cue.LINE_TYPE_NUMBER, cues.get(2).lineType);
        assertEquals(Cue.UNSET, cues.get(2).size, 0f);
    }

    @Test
    public void rejectsBadBoxes() {
        // Four zero bytes are shorter than the 8-byte header.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.",
                assertThrows(IllegalArgumentException.class, () -> parse(new byte[4])).getMessage());
        // The inner size of 100 is larger than the 8 content bytes of the vttc box.
        assertEquals("Invalid vtt cue box size found.", assertThrows(IllegalArgumentException.class,
                () -> parse(box("vttc", ByteBuffer.allocate(4).putInt(100).array(), "payl"))).getMessage());
    }
}
