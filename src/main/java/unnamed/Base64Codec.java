/*
 * Base64 encoding and decoding over a 64-character alphabet held by CharAlphabet, built on
 * StandardEncoding. encodeBlock turns each full three-byte group into four characters by splitting
 * a 24-bit value into 6-bit indices, and hands any one- or two-byte tail to encodeChunk.
 * decodeBlock strips trailing padding, rejects lengths the alphabet marks invalid, then rebuilds
 * bytes from groups of up to four characters. withCodec builds a new instance around another
 * alphabet through the checking constructor.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends StandardEncoding {
  public Base64Codec(String base64Chars, String paddingChars) {
    // The second string's characters go into the CharAlphabet, while '=' is passed as the padding
    // character.
    this(new CharAlphabet(base64Chars, paddingChars.toCharArray()), '=');
  }

  @Override
  public final void encodeBlock(StringBuilder target, byte[] bytes, int length) throws IOException {
    Checks.checkPositionIndexes(0, length, bytes.length);
    int i = 0;
    int remaining = length;
    while (remaining >= 3) {
      // Example: bytes 0x4D 0x61 0x6E give 0x4D616E; shifts of 18, 12, 6 and 0 with mask 0x3F
      // yield indices 19, 22, 5 and 46.
      int combinedInt = (bytes[i] & 0xFF) << 16 | (bytes[i + 1] & 0xFF) << 8 | (bytes[i + 2] & 0xFF);
      char[] base64Chars = alphabet.chars;
      target.append(base64Chars[combinedInt >>> 18]);
      target.append(base64Chars[(combinedInt >>> 12) & 0x3F]);
      target.append(base64Chars[(combinedInt >>> 6) & 0x3F]);
      target.append(base64Chars[combinedInt & 0x3F]);
      i += 3;
      remaining -= 3;
    }
    if (i < length) {
      encodeChunk(target, bytes, i, length - i);
    }
  }

  @Override
  public final int decodeBlock(byte[] dst, CharSequence chars) throws DecodeException {
    CharSequence noPaddingChars = trimTrailingPadding(chars);
    int contentLength = noPaddingChars.length();
    CharAlphabet codec = this.alphabet;
    int divisor = codec.charsPerChunk;
    // The remainder of the unpadded length selects an entry of validPaddingLength; the loop below
    // reads charAt(i + 1) with no bounds check, so it depends on this rejection.
    if (!codec.validPaddingLength[contentLength % divisor]) {
      throw new DecodeException("Invalid input length " + noPaddingChars.length());
    }

    int i = 0;
    int dstPos = 0;
    while (i < noPaddingChars.length()) {
      int firstChar = codec.decode(noPaddingChars.charAt(i));
      int secondChar = codec.decode(noPaddingChars.charAt(i + 1));
      // The first character lands in bits 23..18 and the second in bits 17..12; bits 23..16 are
      // the first byte, and the second character's low 4 bits stay in thirdValue.
      int thirdValue = firstChar << 18 | secondChar << 12;
      int firstByte = thirdValue >>> 16;
      dst[dstPos] = (byte) firstByte;
      dstPos++;
      i += 2;

      if (i < noPaddingChars.length()) {
        char thirdChar = noPaddingChars.charAt(i);
        int thirdValueChar = codec.decode(thirdChar);
        thirdValue |= thirdValueChar << 6;
        // Bits 15..8 now hold the second character's low 4 bits and the third character's high 4
        // bits.
        dst[dstPos++] = (byte) ((thirdValue >>> 8) & 0xFF);
        i++;

        if (i < noPaddingChars.length()) {
          char fourthChar = noPaddingChars.charAt(i);
          int fourthValueChar = codec.decode(fourthChar);
          thirdValue |= fourthValueChar;
          // The fourth character fills bits 5..0, so the low 8 bits form the third byte of the
          // group.
          dst[dstPos++] = (byte) (thirdValue & 0xFF);
          i++;
        }
      }
    }

    // The count of bytes written; dst is indexed directly, so its capacity is the caller's
    // responsibility.
    return dstPos;
  }

  @Override
  public final StandardEncoding withCodec(CharAlphabet codec, Character paddingChar) {
    return new Base64Codec(codec, paddingChar);
  }

  public Base64Codec(CharAlphabet codec, Character paddingChar) {
    super(codec, paddingChar);
    // Exactly 64 characters, so every 6-bit index that encodeBlock computes falls inside the
    // alphabet.
    Checks.checkArgument(codec.chars.length == 64);
  }
}
