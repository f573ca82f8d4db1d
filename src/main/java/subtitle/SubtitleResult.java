/*
 * Pairs a list of cues with a start time and a duration, all fixed at construction; the list is
 * stored as passed.
 */
package subtitle;

import cue.Cue;

import java.util.List;

public final class SubtitleResult {
    public final long startTimeUs;
    public final long durationUs;
    public final List<Cue> cues;

    public SubtitleResult(final long startTimeUs, final long durationUs, final List<Cue> cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
