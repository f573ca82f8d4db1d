package webvtt;

import cue.CueTextBuilder;

/** Collects a WebVTT cue's text, and its settings in the CueTextBuilder that build hands on. */
public final class CueBuilder {
    public CharSequence text;
    public final CueTextBuilder settings = new CueTextBuilder();

    public CueTextBuilder build() {
        this.settings.text = this.text;
        return this.settings;
    }
}
