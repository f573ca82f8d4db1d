/*
 * Declares parsing of a byte range into a consumer, plus a type.
 */
package subtitle;

import media.Consumer;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, ParserOutput output, Consumer consumer);

    int getType();
}
