/*
 * Reads big-endian ints and single bytes from a ByteBuffer, advancing its position as it goes.
 */
package app.image.options;

import parsing.EndOfDataException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import reading.ByteReader;

public final class ByteBufferReader
implements ByteReader {
    public final ByteBuffer buffer;

    public ByteBufferReader(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        // The order is set on the caller's buffer itself. readInt builds its value from single
        // bytes, so its result is big-endian either way.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final int readInt() throws EndOfDataException {
        // Example: bytes 00 00 01 02 give 258. With fewer than four bytes left, it consumes those
        // that remain before readByte throws EndOfDataException.
        return this.readByte() << 24 | this.readByte() << 16 | this.readByte() << 8 | this.readByte();
    }

    @Override
    public final int read(int byteCount, byte[] b) {
        int count;
        int remaining = this.buffer.remaining();
        // Returns -1 whenever nothing is copied, including a byteCount of 0 while data remains.
        if ((count = Math.min(byteCount, remaining)) == 0) {
            return -1;
        }
        this.buffer.get(b, 0, count);
        return count;
    }

    public final int readByte() throws EndOfDataException {
        ByteBuffer byteBuffer = this.buffer;
        int remaining = byteBuffer.remaining();
        int required = 1;
        if (remaining >= required) {
            // Masking with 0xFF turns the signed byte into 0 to 255.
            return byteBuffer.get() & 0xFF;
        }
        throw new EndOfDataException();
    }
}
