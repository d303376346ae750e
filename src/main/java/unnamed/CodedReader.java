/*
 * Declares the abstract reader for a tag-and-varint wire format: subclasses supply the typed
 * reads, tag reading, limits and field skipping, while this class adds zigzag decoding, a factory
 * for array-backed readers and a loop that skips a whole message. readMessage drives readTag and
 * skipField together and shares recursionDepth with them so that nested skips stay bounded.
 * newInstance pushes a limit right after construction, so any reader it returns already has that
 * limit in force.
 */
package unnamed;

import java.io.IOException;

public abstract class CodedReader {
    /**
     * Nesting counter raised around each skipField call in readMessage; once it has reached 100,
     * the next field makes readMessage throw.
     */
    public int recursionDepth;
    public Object payload;

    /**
     * Maps a zigzag-coded value back to a signed one: the shift halves it, and XOR with the
     * negated low bit flips every bit for odd inputs, so 4 gives 2 and 3 gives 1 ^ -1 = -2.
     */
    public static int decodeZigZag32(int n10) {
        return n10 >>> 1 ^ -(n10 & 1);
    }

    /**
     * Same decoding on 64 bits; the unsigned shift keeps the coded value's top bit from spreading.
     */
    public static long decodeZigZag64(long l10) {
        return l10 >>> 1 ^ -(l10 & 1L);
    }

    public static ArrayCodedReader newInstance(byte[] bArray, int n10, int n11, boolean bl2) {
        ArrayCodedReader reader = new ArrayCodedReader(bArray, n10, n11, bl2);
        try {
            // The second argument is also the first limit; a failure here is rethrown as an
            // unchecked IllegalArgumentException, so callers need not handle
            // InvalidMessageException.
            reader.pushLimit(n11);
            return reader;
        }
        catch (InvalidMessageException invalidMessageException) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(invalidMessageException);
            throw illegalArgumentException;
        }
    }

    public abstract int pushLimit(int n10) throws InvalidMessageException, MessageFormatException;

    public abstract ByteBlock readBytes();

    public abstract ByteSequence readByteString() throws MessageFormatException;

    public abstract double readDouble();

    public abstract int readEnum();

    public abstract int readFixed32();

    public abstract float readFloat();

    public abstract int readInt32();

    public abstract long readInt64();

    public abstract int readSFixed32();

    public abstract long readSFixed64();

    public abstract int readSInt32();

    public abstract long readSInt64();

    public abstract String readString();

    public abstract String readStringRequireUtf8();

    public abstract int readTag();

    public abstract int readUInt32();

    public abstract long readUInt64();

    public abstract int getTotalBytesRead();

    public abstract boolean isAtEnd();

    public abstract boolean isAtEndOfBuffer();

    public abstract void checkLastTagWas(int n10) throws InvalidMessageException, MessageFormatException;

    public abstract void popLimit(int n10);

    public abstract boolean skipField(int n10) throws IOException;

    // Reads tags until the end tag, skipping each field while tracking the nesting depth.
    public void readMessage() throws IOException {
        boolean bl2;
        do {
            int n10 = this.readTag();
            // A tag of 0 marks the end and stops the loop without touching the depth.
            if (n10 == 0) {
                return;
            }
            int n11 = this.recursionDepth;
            if (n11 >= 100) {
                throw new MessageFormatException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            this.recursionDepth = ++n11;
            // A false result from skipField also ends the loop, after the depth has been restored.
            bl2 = this.skipField(n10);
            this.recursionDepth--;
        } while (bl2);
    }

    public abstract long readRawVarint64();
}
