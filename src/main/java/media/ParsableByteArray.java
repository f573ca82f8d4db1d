/*
 * Reads big-endian values from a byte array up to a limit, tracking the read position.
 */
package media;

public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    /**
     * This, not data.length, bounds bytesLeft; it starts at 0 until reset sets it.
     */
    private int limit;

    public void reset(final int limit, final byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    /**
     * Packs the next four bytes most significant first, e.g. 00 00 01 02 gives 258, and advances
     * position by four; callers need bytesLeft() of at least 4.
     */
    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (this.data[this.position++] & 0xFF);
        }
        return value;
    }

    /**
     * Moves position only; skipping past the limit makes bytesLeft negative.
     */
    public void skipBytes(final int count) {
        this.position += count;
    }
}
