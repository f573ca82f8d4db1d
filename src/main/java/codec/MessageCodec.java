package codec;

import java.nio.charset.StandardCharsets;

/** Encodes a value as the UTF-8 bytes of its string form, and decodes such bytes to a String. */
public final class MessageCodec {
    public static final MessageCodec INSTANCE = new MessageCodec();

    private MessageCodec() {}

    public byte[] encode(final Object value) {
        return String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }

    public String decode(final byte[] message) {
        return new String(message, StandardCharsets.UTF_8);
    }
}
