/*
 * Gathers unrelated static helpers that share only a few constant tables. Field elements of ten
 * 26/25-bit limbs are added, subtracted, multiplied and squared here. Products are folded by
 * reduceField and normalized by carryPropagate, and packFieldElement and unpackFieldElement
 * convert elements to and from 32 little-endian bytes. The protobuf readers each take a byte array
 * and an offset and return the offset after what they consumed, or 0 after reporting an error;
 * decoded values are left in the passed result object, 32-bit values in a, 64-bit in b, objects in
 * c, with d counting nesting depth. toDuration, toTaggedValue and saturatingAdd support
 * parseDuration, which builds a long whose low bit marks nanoseconds or milliseconds; the rest
 * validates VPN server configs and access rules, reads and writes SQLite statistics, parses media
 * metadata values, adjusts TextView padding and direction, and registers webview channels.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.ServiceConfigurationError;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlin.time.Duration;
import kotlin.time.DurationJvmKt;

public abstract class CommonUtils {

    /**
     * Limb-wise difference with no borrow or carry, so limbs may turn negative;
     * multiplyFieldElements, squareFieldElement and packFieldElement accept such unreduced limbs
     * and normalize them. All three arrays need at least ten entries, and jArr may alias either
     * input because each limb is read before it is written.
     */
    public static void subtractFieldElements(long[] jArr, long[] jArr2, long[] jArr3) {
        for (int i = 0; i < 10; i++) {
            jArr[i] = jArr2[i] - jArr3[i];
        }
    }

    /**
     * Delegates to IteratorUtils.failState only when the condition is false; a true condition does
     * nothing.
     */
    public static void requireValid(boolean z) {
        if (!z) {
            IteratorUtils.failState();
        }
    }

    /** Keeps at most {@code maxSize} candidates in the heap, skipping duplicates. */
    public static void addBoundedCandidate(int maxSize, long startTime, String rawString, int id, PriorityQueue heap) {
        // The candidate is built before any size check so heap.contains can compare it with queued
        // entries through Candidate's own equality.
        Candidate candidate = new Candidate(startTime, rawString, id);
        // When the heap is already full, the new entry is considered only if the head's length is
        // at most id and the head's startTime is at most startTime; otherwise it is dropped and
        // the heap is untouched. A heap below capacity takes any non-duplicate entry.
        if (heap.size() != maxSize || (((Candidate) heap.peek()).length <= id && ((Candidate) heap.peek()).startTime <= startTime)) {
            if (!heap.contains(candidate)) {
                heap.add(candidate);
                // Adding first and polling afterwards keeps the size at maxSize: the head, ranked
                // lowest by the queue's ordering, is evicted, and that may be the entry just
                // added.
                if (heap.size() > maxSize) {
                    heap.poll();
                }
            }
        }
    }

    public static EmptyHolder currentHolder;
    public static final EmptyHolder EMPTY_HOLDER = new EmptyHolder(null, null, null);
    public static final int[] AUDIO_CHANNEL_COUNTS = {1, 2, 3, 6};
    /**
     * Indexed by versionIndex in frameLength; the rate chosen there decides which table and which
     * multiplier size the frame.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] LOW_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] MPEG_CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by frameSizeKbps >> 1 in frameLength, so codes 0 to 37 map onto these 19 entries two
     * at a time.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /**
     * Parallel to BITRATES and read only when the selected sample rate is 44100, where the code's
     * low bit adds one more unit.
     */
    public static final int[] FRAME_SIZES = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
    public static final IndexedDispatcher DISPATCHER = new IndexedDispatcher(29);
    public static final IndexedHandler HANDLER = new IndexedHandler(2);
    // Field elements are stored as ten limbs of alternating 26 and 25 bits.
    public static final int[] BIT_OFFSETS = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Limb i begins at bit ceil(25.5 * i) of the 255-bit little-endian value; BIT_OFFSETS holds
     * that position divided by 8 and this table the remainder. Limb 1 starts at bit 26, so byte 3
     * with shift 2; limb 5 starts at bit 128, so byte 16 with shift 0.
     */
    public static final int[] BIT_SHIFTS = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * 2^26 - 1 and 2^25 - 1, indexed by limb parity: even limbs keep 26 bits and odd limbs 25.
     */
    public static final int[] BIT_MASKS = {67108863, 33554431};
    /**
     * Carry widths by limb parity, matching BIT_MASKS entry for entry.
     */
    public static final int[] ALTERNATING_SHIFTS = {26, 25};

    public static int frameLength(int versionIndex, int frameSizeKbps) {
        // versionIndex must be 0 to 2 to pick from SAMPLE_RATES, and frameSizeKbps must be
        // non-negative with frameSizeKbps >> 1 below 19; any other input returns -1.
        if (versionIndex >= 0 && versionIndex < 3 && frameSizeKbps >= 0) {
            int frameSizeCodeIndex = frameSizeKbps >> 1;
            if (frameSizeCodeIndex < 19) {
                int sampleRate = SAMPLE_RATES[versionIndex];
                // At 44100 the size is the FRAME_SIZES entry plus the code's low bit, doubled.
                // Code 8 gives index 4, 139 and a result of 278; code 9 gives 140 and 280.
                if (sampleRate == 44100) {
                    int words = FRAME_SIZES[frameSizeCodeIndex] + (frameSizeKbps & 1);
                    return words + words;
                }
                // At 48000 and 32000 the low bit is ignored and the size is the bitrate times 4 or
                // 6. Code 8 gives bitrate 64, so 256 at 48000 and 384 at 32000.
                int bitrate = BITRATES[frameSizeCodeIndex];
                if (sampleRate == 32000) {
                    return bitrate * 6;
                }
                return bitrate * 4;
            }
        }
        return -1;
    }

    /**
     * Produces the canonical 32-byte little-endian encoding. The input is copied first and left
     * untouched; limbs are made non-negative, carried into their 26/25-bit widths, reduced below
     * the modulus without data-dependent branches, and then scattered into bytes.
     */
    public static byte[] packFieldElement(long[] jArr) {
        long[] jArr2 = Arrays.copyOf(jArr, 10);
        int i = 0;
        int i2 = 0;
        int[] iArr = ALTERNATING_SHIFTS;
        while (true) {
            // Two borrow passes: a negative limb takes as many units of 2^26 or 2^25 from the next
            // limb as it needs to become non-negative. For a non-negative limb below 2^31, (j >>
            // 31) & j is zero, so it is left as is.
            if (i2 >= 2) {
                break;
            }
            for (int i3 = 0; i3 < 9; i3++) {
                long j = jArr2[i3];
                int i4 = iArr[i3 & 1];
                int i5 = -((int) (((j >> 31) & j) >> i4));
                jArr2[i3] = j + (i5 << i4);
                jArr2[i3 + 1] = jArr2[i3 + 1] - ((long) i5);
            }
            // Limb 9's borrow comes out of limb 0 multiplied by 19, because the reduction treats
            // one unit at bit 255 as 19.
            long j2 = jArr2[9];
            int i6 = -((int) (((j2 >> 31) & j2) >> 25));
            jArr2[9] = j2 + (i6 << 25);
            jArr2[0] = jArr2[0] - (((long) i6) * 19);
            i2++;
        }
        // One more borrow on limb 0, since the fold just above may have pushed it negative.
        long j3 = jArr2[0];
        int i7 = -((int) (((j3 >> 31) & j3) >> 26));
        jArr2[0] = j3 + (i7 << 26);
        jArr2[1] = jArr2[1] - ((long) i7);
        int i8 = 0;
        int[] iArr2 = BIT_MASKS;
        // Two carry passes: each limb keeps its low 26 or 25 bits and hands the rest to the next
        // limb, and the overflow out of limb 9 re-enters limb 0 times 19. Afterwards every limb
        // fits its width.
        while (true) {
            if (i8 >= 2) {
                break;
            }
            for (int i9 = 0; i9 < 9; i9++) {
                long j4 = jArr2[i9];
                int i10 = i9 & 1;
                int i11 = iArr[i10];
                jArr2[i9] = j4 & ((long) iArr2[i10]);
                jArr2[i9 + 1] = jArr2[i9 + 1] + ((long) (int) (j4 >> i11));
            }
            i8++;
        }
        long j5 = jArr2[9];
        jArr2[9] = 33554431 & j5;
        jArr2[0] = jArr2[0] + (((long) ((int) (j5 >> 25))) * 19);
        // All-ones mask when the value is not below the field modulus, zero otherwise.
        int i12 = ~((((int) jArr2[0]) - 67108845) >> 31);
        // Narrows the mask. For limbs 1 to 9, ~(limb ^ mask) is all ones only when the limb equals
        // its full-width mask, and the shift-and-AND cascade leaves bit 31 set only if all 32 bits
        // were set. The mask survives only when limb 0 is at least 2^26 - 19 and every other limb
        // is at its maximum, i.e. the value is not below the modulus.
        for (int i13 = 1; i13 < 10; i13++) {
            int i14 = ~(((int) jArr2[i13]) ^ iArr2[i13 & 1]);
            int i15 = i14 & (i14 << 16);
            int i16 = i15 & (i15 << 8);
            int i17 = i16 & (i16 << 4);
            int i18 = i17 & (i17 << 2);
            i12 &= (i18 & (i18 << 1)) >> 31;
        }
        // Subtracts the modulus limb by limb under the mask, which is all ones or all zeros, so
        // the same instructions run either way. A value equal to the modulus, limb 0 at 67108845
        // and the rest at their masks, becomes all zeros.
        jArr2[0] = jArr2[0] - ((long) (67108845 & i12));
        jArr2[1] = jArr2[1] - ((long) (i12 & 33554431));
        int i19 = 2;
        while (true) {
            if (i19 < 10) {
                jArr2[i19] = jArr2[i19] - ((long) (67108863 & i12));
                jArr2[i19 + 1] = jArr2[i19 + 1] - ((long) (i12 & 33554431));
                i19 += 2;
            } else {
                break;
            }
        }
        // Pre-shifts each limb to its bit position inside its starting byte so the four bytes
        // written below line up; neighbouring limbs share boundary bytes and are merged with OR.
        for (int i20 = 0; i20 < 10; i20++) {
            jArr2[i20] = jArr2[i20] << BIT_SHIFTS[i20];
        }
        byte[] bArr = new byte[32];
        // Each limb spans at most four bytes from its offset; limb 9 at offset 28 ends at byte 31,
        // the last one.
        while (i < 10) {
            int i21 = BIT_OFFSETS[i];
            bArr[i21] = (byte) (bArr[i21] | ((byte) ((int) (jArr2[i] & 255))));
            int i22 = i21 + 1;
            bArr[i22] = (byte) ((int) (((long) bArr[i22]) | ((jArr2[i] >> 8) & 255)));
            int i23 = i21 + 2;
            bArr[i23] = (byte) ((int) (((long) bArr[i23]) | ((jArr2[i] >> 16) & 255)));
            int i24 = i21 + 3;
            bArr[i24] = (byte) ((int) (((long) bArr[i24]) | ((jArr2[i] >> 24) & 255)));
            i++;
        }
        return bArr;
    }

    /**
     * Inverse of packFieldElement's layout: each limb reads four little-endian bytes from its
     * offset, drops the shift bits and masks to 26 or 25 bits. The array must hold at least 32
     * bytes, and bit 255, the top bit of byte 31, never reaches any limb.
     */
    public static long[] unpackFieldElement(byte[] bArr) {
        long[] jArr = new long[10];
        for (int i = 0; i < 10; i++) {
            int i2 = BIT_OFFSETS[i];
            jArr[i] = ((long) (bArr[i2 + 3] & 255)) << 24;
            jArr[i] = jArr[i] | ((long) ((bArr[i2] & 255) | ((bArr[i2 + 1] & 255) << 8) | ((bArr[i2 + 2] & 255) << 16)));
            jArr[i] = (jArr[i] >> BIT_SHIFTS[i]) & BIT_MASKS[i & 1];
        }
        return jArr;
    }

    /**
     * Squares a ten-limb element into jArr. Coefficient k collects every a[i] * a[j] with i + j =
     * k; cross terms are doubled because a[i] * a[j] and a[j] * a[i] coincide, and a product of
     * two odd-indexed limbs is doubled once more because odd limbs sit one bit below their average
     * 25.5-bit position. Coefficient 2 is thus 2 * (a0 * a2 + a1 * a1), and coefficient 4 has 4 *
     * a1 * a3.
     */
    public static void squareFieldElement(long[] jArr, long[] jArr2) {
        long l = jArr2[0];
        long l1 = l * l;
        long l2 = jArr2[1];
        long l3 = (l + l) * l2;
        long l4 = jArr2[2];
        long l5 = l * l4 + l2 * l2;
        long l6 = l5 + l5;
        long l7 = jArr2[3];
        long l8 = l * l7 + l2 * l4;
        long l9 = l8 + l8;
        long l10 = jArr2[4];
        long l11 = l4 * l4 + l2 * 4L * l7 + (l + l) * l10;
        long l12 = jArr2[5];
        long l13 = l4 * l7 + l2 * l10 + l * l12;
        long l14 = l13 + l13;
        long l15 = jArr2[6];
        long l16 = l7 * l7 + l4 * l10 + l * l15 + (l2 + l2) * l12;
        long l17 = l16 + l16;
        long l18 = jArr2[7];
        long l19 = l7 * l10 + l4 * l12 + l2 * l15 + l * l18;
        long l20 = l19 + l19;
        long l21 = jArr2[8];
        long l22 = l7 * l12 + l2 * l18;
        long l23 = l22 + l22 + (l4 * l15 + l * l21);
        long l24 = jArr2[9];
        long l25 = l10 * l12 + l7 * l15 + l4 * l18 + l2 * l21 + l * l24;
        long l26 = l2 * l24 + l7 * l18;
        long l27 = l26 + l26 + (l12 * l12 + l10 * l15 + l4 * l21);
        long l28 = l12 * l15 + l10 * l18 + l7 * l21 + l4 * l24;
        long l29 = l7 * l24 + l12 * l18;
        long l30 = l29 + l29 + l10 * l21;
        long l31 = l15 * l18 + l12 * l21 + l10 * l24;
        long l32 = l18 * l18 + l15 * l21 + (l12 + l12) * l24;
        long l33 = l15 * l24 + l18 * l21;
        // The 19 coefficients go to reduceField, which writes the ten normalized limbs into jArr
        // only after every input limb was read, so jArr may be the input array itself.
        reduceField(new long[]{l1, l3, l6, l9, l11, l14, l17, l20, l23 + l23 + l10 * l10, l25 + l25, l27 + l27, l28 + l28,
                l30 + l30 + l15 * l15, l31 + l31, l32 + l32, l33 + l33, l18 * 4L * l24 + l21 * l21, (l21 + l21) * l24,
                (l24 + l24) * l24}, jArr);
    }

    /**
     * Schoolbook product of two ten-limb elements into jArr. Coefficient k sums every a[i] * b[j]
     * with i + j = k, and a product of two odd-indexed limbs counts twice because those limbs sit
     * one bit below their nominal position: coefficient 2 is 2 * a1 * b1 + a0 * b2 + a2 * b0. The
     * sums are plain longs, so input limbs need to stay near their 26/25-bit widths for them not
     * to overflow.
     */
    public static void multiplyFieldElements(long[] jArr, long[] jArr2, long[] jArr3) {
        long l = jArr2[0];
        long l1 = jArr3[0];
        long l2 = l * l1;
        long l3 = jArr3[1];
        long l4 = jArr2[1];
        long l5 = l4 * l1 + l * l3;
        long l6 = jArr3[2];
        long l7 = jArr2[2];
        long l8 = (l4 + l4) * l3 + l * l6 + l7 * l1;
        long l9 = jArr3[3];
        long l10 = jArr2[3];
        long l11 = l4 * l6 + l7 * l3 + l * l9 + l10 * l1;
        long l12 = jArr3[4];
        long l13 = jArr2[4];
        long l14 = l4 * l9 + l10 * l3;
        long l15 = l14 + l14 + l7 * l6 + l * l12 + l13 * l1;
        long l16 = jArr3[5];
        long l17 = jArr2[5];
        long l18 = l7 * l9 + l10 * l6 + l4 * l12 + l13 * l3 + l * l16 + l17 * l1;
        long l19 = jArr3[6];
        long l20 = jArr2[6];
        long l21 = l10 * l9 + l4 * l16 + l17 * l3;
        long l22 = jArr3[7];
        long l23 = jArr2[7];
        long l24 = jArr3[8];
        long l25 = jArr2[8];
        long l26 = l10 * l16 + l17 * l9 + l4 * l22 + l23 * l3;
        long l27 = jArr3[9];
        long l28 = jArr2[9];
        long l29 = l17 * l16 + l10 * l22 + l23 * l9 + l4 * l27 + l3 * l28;
        long l30 = l17 * l22 + l23 * l16 + l10 * l27 + l9 * l28;
        long l31 = l23 * l22 + l17 * l27 + l16 * l28;
        long l32 = l22 * l28 + l23 * l27;
        // The output array is written only by reduceField after every input limb has been read, so
        // jArr may alias jArr2 or jArr3.
        reduceField(new long[]{l2, l5, l8, l11, l15, l18, l21 + l21 + l7 * l12 + l13 * l6 + l * l19 + l20 * l1,
                l10 * l12 + l13 * l9 + l7 * l16 + l17 * l6 + l4 * l19 + l20 * l3 + l * l22 + l23 * l1,
                l26 + l26 + l13 * l12 + l7 * l19 + l20 * l6 + l * l24 + l25 * l1,
                l13 * l16 + l17 * l12 + l10 * l19 + l20 * l9 + l7 * l22 + l23 * l6 + l4 * l24 + l25 * l3 + l * l27
                + l1 * l28, l29 + l29 + l13 * l19 + l20 * l12 + l7 * l24 + l25 * l6,
                l17 * l19 + l20 * l16 + l13 * l22 + l23 * l12 + l10 * l24 + l25 * l9 + l7 * l27 + l6 * l28,
                l30 + l30 + l20 * l19 + l13 * l24 + l25 * l12,
                l20 * l22 + l23 * l19 + l17 * l24 + l25 * l16 + l13 * l27 + l12 * l28,
                l31 + l31 + l20 * l24 + l25 * l19, l23 * l24 + l25 * l22 + l20 * l27 + l19 * l28, l32 + l32 + l25 * l24,
                l24 * l28 + l25 * l27, (l28 + l28) * l27}, jArr);
    }

    /** Folds limbs 10..18 back into the low limbs (multiplying by 19) and normalizes. */
    public static void reduceField(long[] jArr, long[] jArr2) {
        long[] jArr3;
        int length = jArr.length;
        // A shorter coefficient array is copied into a zero-padded 19-entry one, while a 19-entry
        // array is reduced in place and so overwritten. Either way carryPropagate needs index 10
        // as scratch.
        if (length != 19) {
            jArr3 = new long[19];
            System.arraycopy(jArr, 0, jArr3, 0, length);
        } else {
            jArr3 = jArr;
        }
        // Coefficient k above 9 sits exactly 255 bits above coefficient k - 10, so it is added
        // there times 19, computed as (x << 4) + 2x + x. Folding 18 down to 10 touches only
        // indices 0 to 8, so no folded value is folded again.
        jArr3[8] = jArr3[8] + (jArr3[18] << 4);
        jArr3[8] = jArr3[8] + (2 * jArr3[18]);
        jArr3[8] = jArr3[8] + jArr3[18];
        jArr3[7] = jArr3[7] + (jArr3[17] << 4);
        jArr3[7] = jArr3[7] + (2 * jArr3[17]);
        jArr3[7] = jArr3[7] + jArr3[17];
        jArr3[6] = jArr3[6] + (jArr3[16] << 4);
        jArr3[6] = jArr3[6] + (2 * jArr3[16]);
        jArr3[6] = jArr3[6] + jArr3[16];
        jArr3[5] = jArr3[5] + (jArr3[15] << 4);
        jArr3[5] = jArr3[5] + (2 * jArr3[15]);
        jArr3[5] = jArr3[5] + jArr3[15];
        jArr3[4] = jArr3[4] + (jArr3[14] << 4);
        jArr3[4] = jArr3[4] + (2 * jArr3[14]);
        jArr3[4] = jArr3[4] + jArr3[14];
        jArr3[3] = jArr3[3] + (jArr3[13] << 4);
        jArr3[3] = jArr3[3] + (2 * jArr3[13]);
        jArr3[3] = jArr3[3] + jArr3[13];
        jArr3[2] = jArr3[2] + (jArr3[12] << 4);
        jArr3[2] = jArr3[2] + (2 * jArr3[12]);
        jArr3[2] = jArr3[2] + jArr3[12];
        jArr3[1] = jArr3[1] + (jArr3[11] << 4);
        jArr3[1] = jArr3[1] + (2 * jArr3[11]);
        jArr3[1] = jArr3[1] + jArr3[11];
        jArr3[0] = jArr3[0] + (jArr3[10] << 4);
        jArr3[0] = jArr3[0] + (2 * jArr3[10]);
        jArr3[0] = jArr3[0] + jArr3[10];
        // carryPropagate normalizes limbs 0 to 9, and only those ten are copied out; jArr2 needs
        // at least ten entries.
        carryPropagate(jArr3);
        System.arraycopy(jArr3, 0, jArr2, 0, 10);
    }

    public static void populateFeatureSet(int i, Metadata source, FormatBuilder target, Metadata merged, Metadata... extras) {
        // A null merged starts from an empty Metadata, so callers may pass null.
        if (merged == null) {
            merged = new Metadata();
        }
        if (source != null) {
            UnmodifiableListIterator d = ImmutableListInternals.EMPTY_ITR;
            CollectPreconditions.checkNonnegative(4, "initialCapacity");
            Object[] objArr = new Object[4];
            int i2 = 0;
            // Only entries of source.entries whose class is an MdtaMetadataEntry are collected; the temporary array
            // starts with room for four and grows to whatever capacity CollectionBuilderCapacity.expandedCapacity returns.
            for (MetadataEntry tv : source.entries) {
                if (MdtaMetadataEntry.class.isAssignableFrom(tv.getClass())) {
                    MetadataEntry tv2 = (MetadataEntry) MdtaMetadataEntry.class.cast(tv);
                    tv2.getClass();
                    int length = objArr.length;
                    int i3 = i2 + 1;
                    int capacity = CollectionBuilderCapacity.expandedCapacity(length, i3);
                    if (capacity > length) {
                        objArr = Arrays.copyOf(objArr, capacity);
                    }
                    objArr[i2] = tv2;
                    i2 = i3;
                }
            }
            ArrayImmutableList o = ImmutableListInternals.asImmutableList(i2, objArr);
            int f = o.size;
            for (int i4 = 0; i4 < f; i4++) {
                MdtaMetadataEntry iq = (MdtaMetadataEntry) o.get(i4);
                // Entries keyed com.android.capture.fps are merged only when i is 2; every other
                // entry is always merged.
                if (!iq.key.equals("com.android.capture.fps") || i == 2) {
                    merged = merged.copyWithAppendedEntries(iq);
                }
            }
        }
        for (Metadata extra : extras) {
            merged = merged.copyWithAppendedEntriesFrom(extra);
        }
        // target.metadata is replaced only when the merged result has at least one entry, so an empty
        // result leaves target as it was.
        if (merged.entries.length > 0) {
            target.metadata = merged;
        }
    }

    /**
     * Encodes a value in the given unit; nanosecond values are shifted left by one,
     * values that only fit as milliseconds get the low bit set.
     */
    public static final long toDuration(long j, DurationUnit unit) {
        // Bit 0 tags the unit: values that fit within 4611686018426999999 ns either way are stored
        // as nanos << 1 with bit 0 clear, larger ones as milliseconds through toTaggedValue with
        // bit 0 set. Five seconds become 5,000,000,000 ns and are returned as 10,000,000,000.
        TimeUnit timeUnit = unit.timeUnit;
        TimeUnit nanosUnit = TimeUnit.NANOSECONDS;
        long maxInUnit = timeUnit.convert(4611686018426999999L, nanosUnit);
        // maxInUnit is that nanosecond limit expressed in the given unit, so the range test keeps
        // the conversion to nanoseconds from overflowing.
        if (-maxInUnit <= j && j <= maxInUnit) {
            long nanos = nanosUnit.convert(j, timeUnit);
            Duration.Companion companion = Duration.Companion;
            boolean bits = DurationJvmKt.getDurationAssertionsEnabled();
            return nanos << 1;
        }
        // For milliseconds or coarser units the magnitude goes through ResultUtils.toMillis and
        // the sign is restored afterwards; Long.MIN_VALUE is first raised to -Long.MAX_VALUE
        // because Math.abs cannot negate it.
        if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            long signum = Long.signum(j);
            return toTaggedValue(ResultUtils.toMillis(Math.abs(j < -9223372036854775807L ? -9223372036854775807L : j), unit) * signum);
        }
        // Finer units outside the nanosecond range are converted to milliseconds and clamped to
        // plus or minus 2^62 - 1, so the shift in toTaggedValue cannot overflow.
        return toTaggedValue(Closeables.coerceIn(TimeUnit.MILLISECONDS.convert(j, timeUnit), -4611686018427387903L, 4611686018427387903L));
    }

    /**
     * Shifts a millisecond value left and sets bit 0: 3 ms becomes 7.
     */
    public static final long toTaggedValue(long j) {
        Duration.Companion.getClass();
        boolean bits = DurationJvmKt.getDurationAssertionsEnabled();
        return (j << 1) + 1L;
    }

    public static final ArrayAsCollection wrapArray(Object[] objArr) {
        objArr.getClass();
        return new ArrayAsCollection(objArr);
    }

    /**
     * Treats plus and minus 2^62 - 1 as infinities. Two finite values, both within that range, add
     * without overflowing a long and are clamped; finite plus infinite gives the infinite;
     * infinite plus finite or a same-signed infinite keeps the infinite. Opposite infinities
     * return the sentinel 9223372036854759646, which parseDuration checks and rejects.
     */
    public static final long saturatingAdd(long j, long j2) {
        long j3 = 4611686018427387903L;
        long j4 = -4611686018427387903L;
        if (!(j == j3 || j == j4)) {
            if (!(j2 == j3 || j2 == j4)) {
                return Closeables.coerceIn(j + j2, j4, j3);
            }
            return j2;
        } else if (!(j4 < j2 && j2 < j3) && (j2 ^ j) < 0) {
            return 9223372036854759646L;
        } else {
            return j;
        }
    }

    /** Parses an ISO-8601 duration such as {@code P1DT2H3M4.5S}. */
    public static long parseDuration(String str) {
        // Accepts an optional leading sign, then P, an optional day component, and after T any of
        // hours, minutes and seconds, each with its own optional sign; only seconds may carry a
        // fraction. Malformed input goes through ErrorLogger.fail and returns 0, except an unknown
        // unit letter, which throws IllegalArgumentException. In -PT1S the seconds add 1000 ms to
        // millis, which toDuration encodes as 2,000,000,000 before the final negation.
        if (str.length() != 0) {
            char charAt = str.charAt(0);
            int i;
            int negative;
            // A leading '-' sets negative and a leading '+' is simply skipped; either way i then
            // points at the character that must be 'P'.
            if (charAt != '+') {
                if (charAt != '-') {
                    i = 0;
                } else {
                    i = 1;
                }
                negative = i;
            } else {
                negative = 0;
                i = 1;
            }
            if (str.length() > i) {
                if (str.charAt(i) == 'P') {
                    int i2 = i + 1;
                    // P has to be followed by at least one character; "P" alone fails.
                    if (i2 != str.length()) {
                        int inTimePart = 0;
                        DurationUnit previousUnit = null;
                        long millis = 0L;
                        long nanos = 0L;
                        while (i2 < str.length()) {
                            char charAt1 = str.charAt(i2);
                            // T may appear only once and not as the last character; it switches
                            // from the day part to the time part.
                            if (charAt1 == 'T') {
                                if (inTimePart == 0) {
                                    i2++;
                                    if (i2 != str.length()) {
                                        inTimePart = 1;
                                        continue;
                                    }
                                }
                                ErrorLogger.fail("");
                                return 0L;
                            }
                            OverflowLimit c = OverflowLimit.LONG;
                            char charAt2 = str.charAt(i2);
                            int i4;
                            int sign;
                            // Each component may carry its own sign, which scales only that
                            // component.
                            if (charAt2 != '+') {
                                if (charAt2 == '-') {
                                    i4 = i2 + 1;
                                    sign = -1;
                                } else {
                                    i4 = i2;
                                    sign = 1;
                                }
                            } else {
                                i4 = i2 + 1;
                                sign = 1;
                            }
                            // Leading zeros are skipped before accumulating, so they never count
                            // toward the overflow limit.
                            for (; i4 < str.length() && str.charAt(i4) == '0'; i4++) {
                            }
                            long value = 0L;
                            while (true) {
                                numberParsed: {
                                    if (i4 < str.length()) {
                                        int digit = str.charAt(i4);
                                        if (48 <= digit && digit < 58) {
                                            digit -= 48;
                                            long limit = c.limit;
                                            // Digits accumulate as value * 10 + digit, written
                                            // with shifts, while value stays at or below c.limit, and
                                            // at equality the digit must not exceed c.maxLastDigit, so the
                                            // running value cannot overflow.
                                            if (value <= limit && (value != limit || digit <= c.maxLastDigit)) {
                                                value = (value << 3) + (value << 1) + digit;
                                                i4++;
                                                continue;
                                            }
                                            // Too many digits: skip the rest and saturate.
                                            for (; i4 < str.length(); i4++) {
                                                char ch = str.charAt(i4);
                                                if ('0' > ch || ch >= ':') {
                                                    break;
                                                }
                                            }
                                            // After an overflowing run of digits, a component that
                                            // still has a character after it keeps the saturated
                                            // value 2^62 - 1; running off the end fails.
                                            if (i4 != str.length()
                                                    && i4 != i2 + (charAt1 != '+' && charAt1 != '-' ? 0 : 1)) {
                                                value = 4611686018427387903L;
                                                break numberParsed;
                                            }
                                            ErrorLogger.fail("");
                                            return 0L;
                                        }
                                    }
                                    // No digits at all, or digits running to the end of the
                                    // string, fail: every number must be followed by a unit letter
                                    // or a fraction.
                                    if (i4 == str.length() || i4 == i2 + (charAt1 != '+' && charAt1 != '-' ? 0 : 1)) {
                                        ErrorLogger.fail("");
                                        return 0L;
                                    }
                                }
                                char charAt3 = str.charAt(i4);
                                DurationUnit unit = DurationUnit.SECONDS;
                                // A fraction is read in two chunks: up to six digits into i8,
                                // scaled to exactly six places, then up to nine more into i10,
                                // scaled to nine places; further digits are skipped. The fraction
                                // must be followed by S.
                                if (charAt3 == '.') {
                                    int i6 = i4 + 1;
                                    i4 += 7;
                                    int min = Math.min(i4, str.length());
                                    int i7 = i6;
                                    int i8 = 0;
                                    for (; i7 < min; i7++) {
                                        int fractionDigit = str.charAt(i7);
                                        if (48 > fractionDigit || fractionDigit >= 58) {
                                            break;
                                        }
                                        fractionDigit -= 48;
                                        i8 = fractionDigit + ((i8 << 3) + (i8 << 1));
                                    }
                                    int i9 = 6 - (i7 - i6);
                                    for (int i10 = 0; i10 < i9; i10++) {
                                        i8 = (i8 << 1) + (i8 << 3);
                                    }
                                    int min1 = Math.min(i7 + 9, str.length());
                                    i4 = i7;
                                    int i10 = 0;
                                    for (; i4 < min1; i4++) {
                                        int fractionDigit = str.charAt(i4);
                                        if (48 > fractionDigit || fractionDigit >= 58) {
                                            break;
                                        }
                                        fractionDigit -= 48;
                                        i10 = fractionDigit + ((i10 << 3) + (i10 << 1));
                                    }
                                    int i11 = 9 - (i4 - i7);
                                    for (int i12 = 0; i12 < i11; i12++) {
                                        i10 = (i10 << 1) + (i10 << 3);
                                    }
                                    for (; i4 < str.length(); i4++) {
                                        char ch = str.charAt(i4);
                                        if ('0' > ch || ch >= ':') {
                                            break;
                                        }
                                    }
                                    if (i4 == i6 || i4 == str.length() || str.charAt(i4) != 'S') {
                                        ErrorLogger.fail("");
                                        return 0L;
                                    }
                                    long l3 = sign;
                                    // d is the fraction in units of 1e-15 of the component's unit,
                                    // and the factor turns that into nanoseconds; unit is always
                                    // seconds here, where that factor is 1e-6. For 4.5S, i8 is
                                    // 500000 and i10 is 0, so d is 5e14 and the result 5e8 ns.
                                    double d = i8 * 1000000000L + i10;
                                    long l4;
                                    double d1;
                                    switch (unit.ordinal()) {
                                        case 0:
                                            d1 = 1e-15;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 1:
                                            d1 = 1e-12;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 2:
                                            d1 = 1e-09;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 3:
                                            d1 = 1e-06;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 4:
                                            d1 = 6e-05;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 5:
                                            d1 = 0.0036;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        case 6:
                                            d1 = 0.0864;
                                            l4 = MathKt.roundToLong(d * d1);
                                            break;
                                        default:
                                            ThrowHelper.failWithValue(unit, "Unknown unit: ");
                                            l4 = 0L;
                                            break;
                                    }
                                    // nanos is assigned rather than added: only a seconds
                                    // component can carry a fraction, and the ordering check
                                    // admits at most one seconds component.
                                    nanos = l4 * l3;
                                }
                                char charAt4 = str.charAt(i4);
                                DurationUnit days = DurationUnit.DAYS;
                                // The letter after the number picks the unit; after a fraction it
                                // has already been checked to be S.
                                if (charAt4 != 'D') {
                                    if (charAt4 != 'H') {
                                        if (charAt4 != 'M') {
                                            if (charAt4 != 'S') {
                                                unit = null;
                                            }
                                        } else {
                                            unit = DurationUnit.MINUTES;
                                        }
                                    } else {
                                        unit = DurationUnit.HOURS;
                                    }
                                } else {
                                    unit = days;
                                }
                                if (unit == null) {
                                    String message = "Unknown duration unit short name: " + str.charAt(i4);
                                    throw new IllegalArgumentException(message);
                                }
                                // Each unit must compare lower than the one before it, so a
                                // repeated unit as in PT1H2H fails.
                                if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                                    ErrorLogger.fail("Unexpected order of duration components");
                                    return 0L;
                                }
                                // D is allowed only before T and the other units only after it.
                                // Days set millis outright since they can only come first; later
                                // components are added with saturatingAdd, whose sentinel marks
                                // opposite infinite components and fails the parse.
                                if (unit == days) {
                                    if (inTimePart != 0) {
                                        ErrorLogger.fail("");
                                        return 0L;
                                    }
                                    millis = ResultUtils.toMillis(value, unit) * sign;
                                } else {
                                    if (inTimePart == 0) {
                                        ErrorLogger.fail("");
                                        return 0L;
                                    }
                                    millis = saturatingAdd(millis, ResultUtils.toMillis(value, unit) * sign);
                                    if (millis == 9223372036854759646L) {
                                        ErrorLogger.fail("");
                                        return 0L;
                                    }
                                }
                                // Scanning resumes after the unit letter; the break leaves the
                                // per-component loop for the outer scan.
                                i2 = i4 + 1;
                                previousUnit = unit;
                                break;
                            }
                        }
                        // The millisecond and nanosecond parts are encoded separately by
                        // toDuration and both passed to RawDuration.plus.
                        long e = RawDuration.plus(toDuration(millis, DurationUnit.MILLISECONDS), toDuration(nanos, DurationUnit.NANOSECONDS));
                        // A leading minus negates the value bits e >> 1 and keeps the tag bit, so
                        // a millisecond-tagged value stays millisecond-tagged; a result equal to
                        // RawDuration.INVALID_RAW_VALUE is returned unchanged.
                        if (negative != 0) {
                            if (e == RawDuration.INVALID_RAW_VALUE) {
                                return e;
                            }
                            boolean bits = DurationJvmKt.getDurationAssertionsEnabled();
                            return (-(e >> 1) << 1) + ((int) e & 1);
                        }
                        return e;
                    }
                    ErrorLogger.fail("");
                    return 0L;
                }
                ErrorLogger.fail("");
                return 0L;
            }
            ErrorLogger.fail("No components");
            return 0L;
        }
        ErrorLogger.fail("The string is empty");
        return 0L;
    }

    /**
     * Only Integer or Long values count; another type, a missing key or a number outside [j, j2]
     * ends in throwInvalidAccess. The throw null lines only satisfy the compiler, which cannot see
     * that throwInvalidAccess never returns.
     */
    public static final long getLongInRange(Map map, String str, long j, long j2) {
        Object obj = map.get(str);
        if (obj instanceof Integer ? true : obj instanceof Long) {
            long longValue = ((Number) obj).longValue();
            if (j <= longValue && longValue <= j2) {
                return longValue;
            }
            throwInvalidAccess();
            throw null;
        }
        throwInvalidAccess();
        throw null;
    }

    /**
     * Always throws the VpnException with code ACCESS_INVALID_RESPONSE; routing it through
     * sneakyThrow lets this method and its callers omit a throws clause.
     */
    public static final void throwInvalidAccess() {
        try {
            throw new VpnException("ACCESS_INVALID_RESPONSE", "Некорректные правила VPN-доступа", null, null, null, null, null, null, 252);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Brings limbs 0 to 9 to their 26/25-bit widths in one pass with index 10 as the carry slot,
     * so the array needs at least eleven entries. Division truncates toward zero, so a negative
     * limb keeps a negative remainder and passes on a negative carry. The carry out of limb 9 is
     * added to limb 0 times 19 and cleared, and one last carry from limb 0 into limb 1 follows;
     * limb 0 at 67108869 becomes 5 with 1 carried.
     */
    public static void carryPropagate(long[] jArr) {
        jArr[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            long j = jArr[i] / 67108864;
            jArr[i] = jArr[i] - (j << 26);
            int i3 = i + 1;
            jArr[i3] = jArr[i3] + j;
            long j2 = jArr[i3] / 33554432;
            jArr[i3] = jArr[i3] - (j2 << 25);
            jArr[i + 2] = jArr[i + 2] + j2;
        }
        jArr[0] = jArr[0] + (jArr[10] << 4);
        jArr[0] = jArr[0] + (2 * jArr[10]);
        jArr[0] = jArr[0] + jArr[10];
        jArr[10] = 0;
        long j3 = jArr[0] / 67108864;
        jArr[0] = jArr[0] - (j3 << 26);
        jArr[1] = jArr[1] + j3;
    }

    /**
     * A position index may equal the size, unlike checkElementIndex: for size 3, index 3 passes
     * and 4 fails.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            IteratorUtils.failIndex(badPositionMessage(i, i2, "index"));
        }
    }

    /**
     * Reports through ErrorLogger.failNoMessage only when the condition is false.
     */
    public static void failUnlessState(boolean z) {
        if (!z) {
            ErrorLogger.failNoMessage();
        }
    }

    /**
     * Limb-wise sum with no carry; limbs grow by up to one bit and are normalized by a later
     * multiplication, squaring or packing.
     */
    public static void addFieldElements(long[] jArr, long[] jArr2, long[] jArr3) {
        for (int i = 0; i < 10; i++) {
            jArr[i] = jArr2[i] + jArr3[i];
        }
    }

    /**
     * Skips one field whose tag i has already been read and returns the offset just past it. The
     * tag's low three bits are the protobuf wire type and the rest the field number, which must
     * not be zero; wire types 0, 1, 2, 3 and 5 are handled, and any other, including a bare 4, is
     * reported as an invalid tag with 0 returned.
     */
    public static int skipField(int i, byte[] bArr, int i2, int i3, DecoderRegisters result) {
        if ((i >>> 3) != 0) {
            int i4 = i & 7;
            if (i4 == 0) {
                return readVarint64(bArr, i2, result);
            }
            if (i4 == 1) {
                // Fixed-width values are skipped by size: 8 bytes here and 4 for wire type 5.
                return i2 + 8;
            }
            if (i4 == 2) {
                // Length-delimited: the varint length lands in result.int1 and is added to the offset
                // just after it.
                int i5 = readVarint32(bArr, i2, result);
                return result.int1 + i5;
            } else if (i4 != 3) {
                if (i4 != 5) {
                    ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
                    return 0;
                }
                return i2 + 4;
            } else {
                // A group runs until the end-group tag with the same field number and wire type 4:
                // field 3 starts with tag 27 and ends with 28. Nested fields are skipped
                // recursively, with result.recursionDepth raised for the duration and checked against the depth
                // limit.
                int endTag = (i & -8) | 4;
                checkRecursionDepth(++result.recursionDepth);
                int startTag = 0;
                while (true) {
                    if (i2 >= i3) {
                        break;
                    }
                    i2 = readVarint32(bArr, i2, result);
                    startTag = result.int1;
                    if (startTag != endTag) {
                        i2 = skipField(startTag, bArr, i2, i3, result);
                    } else {
                        break;
                    }
                }
                result.recursionDepth--;
                // Fails when the input ran out before the matching end tag.
                if (i2 <= i3 && startTag == endTag) {
                    return i2;
                }
                ProtoErrors.fail("Failed to parse the message.");
                return 0;
            }
        }
        ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
        return 0;
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first; masking with 0xff keeps bytes
     * above 0x7f from indexing negatively, so -91 becomes "a5".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            int i = b & 0xff;
            sb.append("0123456789abcdef".charAt(i / 16));
            sb.append("0123456789abcdef".charAt(i % 16));
        }
        return sb.toString();
    }

    /**
     * Reads one embedded message whose tag was already consumed, then more while the next tag
     * equals i. Each element comes from rl.newInstance, is filled by readNestedMessage, passed to rl.makeImmutable and
     * added to pk. On a different tag it returns the offset before that tag so the caller reads it
     * again.
     */
    public static int readRepeatedMessage(ProtoSchema rl, int i, byte[] bArr, int i2, int i3, Internal.ProtobufList pk, DecoderRegisters result) {
        ProtoLiteMessage h = rl.newInstance();
        int i4 = readNestedMessage(h, rl, bArr, i2, i3, result);
        rl.makeImmutable(h);
        result.object1 = h;
        pk.add(h);
        while (i4 < i3) {
            int i5 = readVarint32(bArr, i4, result);
            if (i != result.int1) {
                break;
            }
            ProtoLiteMessage h2 = rl.newInstance();
            int i6 = readNestedMessage(h2, rl, bArr, i5, i3, result);
            rl.makeImmutable(h2);
            result.object1 = h2;
            pk.add(h2);
            i4 = i6;
        }
        return i4;
    }

    /**
     * Element indexes must be below the size: for size 3, index 2 passes and 3 fails. A negative
     * size goes to ErrorLogger.fail instead of raising the exception.
     */
    public static void checkElementIndex(int i, int i2) {
        String str;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                str = ResultUtils.format("%s (%s) must not be negative", "index", i);
            } else if (i2 < 0) {
                int length = String.valueOf(i2).length() + 15;
                ErrorLogger.fail(MethodKind.append(new StringBuilder(length), "negative size: ", i2));
                return;
            } else {
                str = ResultUtils.format("%s (%s) must be less than size (%s)", "index", i, i2);
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Joins the i2 words starting at index i with single spaces: for ["a", "b", "c", "d"], start 1
     * and count 2 give "b c". A range past the end logs an error and returns the empty string.
     */
    public static String buildShingle(String[] strArr, int i, int i2) {
        int end = i2 + i;
        if (strArr.length < end) {
            int level = LogUtil.level;
            LogUtil.error("Unable to construct shingle");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        while (true) {
            int i3 = end - 1;
            // The last word is appended without a trailing space, which also ends the loop.
            if (i >= i3) {
                return sb.append(strArr[i3]).toString();
            }
            sb.append(strArr[i]);
            sb.append(' ');
            i++;
        }
    }

    /**
     * Adds a statistic row for the name with value 0; no check is made for an existing row of that
     * name.
     */
    public static void insertStatistic(SQLiteDatabase sQLiteDatabase, String text) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", text);
        contentValues.put("value", 0);
        sQLiteDatabase.insert("offline_signal_statistics", null, contentValues);
    }

    /**
     * Like skipField, but keeps what it reads: each value is stored in xl under its full tag.
     * Varints store result.long1, fixed-width values are read little-endian, length-delimited data is
     * bounds-checked against the array and stored as byte data with ByteString.EMPTY for zero length, and a
     * group is collected into a fresh ProtoUnknownFields stored as one entry.
     */
    public static int readUnknownField(int i, byte[] bArr, int i2, int i3, ProtoUnknownFields xl, DecoderRegisters result) {
        if ((i >>> 3) != 0) {
            int i5 = i & 7;
            if (i5 == 0) {
                int i6 = readVarint64(bArr, i2, result);
                xl.storeField(i, result.long1);
                return i6;
            } else if (i5 == 1) {
                xl.storeField(i, readLittleEndianInt64(i2, bArr));
                return i2 + 8;
            } else if (i5 == 2) {
                int i7 = readVarint32(bArr, i2, result);
                int i8 = result.int1;
                // A negative length, or one longer than the bytes left in the array, fails with 0.
                if (i8 >= 0) {
                    if (i8 > bArr.length - i7) {
                        ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                        return 0;
                    }
                    if (i8 == 0) {
                        xl.storeField(i, ByteString.EMPTY);
                    } else {
                        xl.storeField(i, ByteString.copyFrom(bArr, i7, i8));
                    }
                    return i7 + i8;
                }
                ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                return 0;
            } else if (i5 != 3) {
                if (i5 == 5) {
                    xl.storeField(i, readLittleEndianInt32(i2, bArr));
                    return i2 + 4;
                }
                ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
                return 0;
            } else {
                // The end tag is the group's field number with wire type 4; fields inside are read
                // recursively into group until it appears.
                int i9 = (i & -8) | 4;
                ProtoUnknownFields group = ProtoUnknownFields.newInstance();
                checkRecursionDepth(++result.recursionDepth);
                int i10 = 0;
                for (; i2 < i3; i2 = readUnknownField(i10, bArr, i2, i3, group, result)) {
                    i2 = readVarint32(bArr, i2, result);
                    i10 = result.int1;
                    if (i10 == i9) {
                        break;
                    }
                }
                result.recursionDepth--;
                if (i2 <= i3 && i10 == i9) {
                    xl.storeField(i, group);
                    return i2;
                }
                ProtoErrors.fail("Failed to parse the message.");
                return 0;
            }
        }
        ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
        return 0;
    }

    /**
     * Single-byte fast path: a byte with the high bit clear is the whole value, 0 to 127.
     * Otherwise readVarint32Tail continues from the next byte.
     */
    public static int readVarint32(byte[] arr, int i, DecoderRegisters parseResult) {
        int i2 = i + 1;
        byte b = arr[i];
        if (b >= 0) {
            parseResult.int1 = b;
            return i2;
        }
        return readVarint32Tail(b, arr, i2, parseResult);
    }

    /**
     * Depth 100 or more is reported; callers raise result.recursionDepth before the check and lower it after
     * the nested parse.
     */
    public static void checkRecursionDepth(int i) {
        if (i >= 100) {
            ProtoErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
    }

    /**
     * Reads a varint seven bits per byte, least significant group first, into result.long1 and returns
     * the offset after its last byte. Bytes 0xAC 0x02 give 44 | 2 << 7 = 300.
     */
    public static int readVarint64(byte[] bArr, int i, DecoderRegisters result) {
        long j = bArr[i];
        int i2 = i + 1;
        if (j >= 0) {
            result.long1 = j;
            return i2;
        }
        // The first two bytes are taken before the loop, which then continues while the byte just
        // read has its high bit set.
        int i3 = i + 2;
        byte b = bArr[i2];
        long j2 = (j & 127) | (((long) (b & 127)) << 7);
        int i4 = 7;
        while (b < 0) {
            b = bArr[i3];
            i4 += 7;
            j2 |= ((long) (b & 127)) << i4;
            i3++;
        }
        result.long1 = j2;
        return i3;
    }

    /**
     * The length prefix must be non-negative and fit before the limit i2; rl.mergeFrom then parses exactly
     * that range, with the depth counter raised around the call. Returns the offset right after
     * the message and leaves obj in result.object1.
     */
    public static int readNestedMessage(Object obj, ProtoSchema rl, byte[] bArr, int i, int i2, DecoderRegisters result) {
        int i3 = i + 1;
        int i4 = bArr[i];
        if (i4 < 0) {
            i3 = readVarint32Tail(i4, bArr, i3, result);
            i4 = result.int1;
        }
        if (i4 >= 0 && i4 <= i2 - i3) {
            checkRecursionDepth(++result.recursionDepth);
            int i5 = i3 + i4;
            rl.mergeFrom(obj, bArr, i3, i5, result);
            result.recursionDepth--;
            result.object1 = obj;
            return i5;
        }
        ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }

    /** Continues decoding a varint whose first byte {@code i} had the continuation bit set. */
    public static int readVarint32Tail(int i, byte[] bArr, int i2, DecoderRegisters result) {
        // Each further byte contributes seven bits, up to the fifth byte, whose bits above 31 fall
        // off the int. A first byte of 0xAC followed by 0x02 gives 0x2C | 2 << 7 = 300.
        byte b = bArr[i2];
        int i3 = i2 + 1;
        int low = i & 127;
        if (b >= 0) {
            result.int1 = low | b << 7;
            return i3;
        }
        int i4 = low | (b & 127) << 7;
        int i5 = i2 + 2;
        byte b1 = bArr[i3];
        if (b1 >= 0) {
            result.int1 = i4 | b1 << 14;
            return i5;
        }
        int i6 = i4 | (b1 & 127) << 14;
        int i7 = i2 + 3;
        byte b2 = bArr[i5];
        if (b2 >= 0) {
            result.int1 = i6 | b2 << 21;
            return i7;
        }
        int i8 = i6 | (b2 & 127) << 21;
        int i9 = i2 + 4;
        byte b3 = bArr[i7];
        if (b3 >= 0) {
            result.int1 = i8 | b3 << 28;
            return i9;
        }
        int i10 = i8 | (b3 & 127) << 28;
        int i11;
        // Skip the remaining bytes of an over-long encoding.
        while (true) {
            i11 = i9 + 1;
            if (bArr[i9] >= 0) {
                break;
            }
            i9 = i11;
        }
        // Only the low 32 bits are kept, so a negative int written as a ten-byte varint decodes
        // back to the same int.
        result.int1 = i10;
        return i11;
    }

    /**
     * Reads a varint length and that many bytes into result.object1, checking the length against the
     * whole array; zero length yields ByteString.EMPTY without copying. Returns the offset past the data, or
     * 0 for a negative or overlong length.
     */
    public static int readBytesField(byte[] bArr, int i, DecoderRegisters result) {
        int i2 = readVarint32(bArr, i, result);
        int i3 = result.int1;
        if (i3 >= 0) {
            if (i3 <= bArr.length - i2) {
                if (i3 == 0) {
                    result.object1 = ByteString.EMPTY;
                    return i2;
                }
                result.object1 = ByteString.copyFrom(bArr, i2, i3);
                return i2 + i3;
            }
            ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        return 0;
    }

    /**
     * Decodes a length-prefixed string with Utf8Decoder.decodeUtf8 into result.object1; zero length gives the empty
     * string without calling the decoder.
     */
    public static int readStringField(byte[] arr, int i, DecoderRegisters parseResult) {
        int i2 = readVarint32(arr, i, parseResult);
        int i3 = parseResult.int1;
        if (i3 >= 0) {
            if (i3 == 0) {
                parseResult.object1 = "";
                return i2;
            }
            parseResult.object1 = Utf8Decoder.decodeUtf8(arr, i2, i3);
            return i2 + i3;
        }
        ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        return 0;
    }

    /**
     * Casts rl to ProtoMessageSchema and hands the group to its parseMessage method, with the depth counter raised around
     * the call; result.object1 is left holding obj.
     */
    public static int readGroupMessage(Object obj, ProtoSchema rl, byte[] bArr, int i, int i2, int i3, DecoderRegisters result) {
        ProtoMessageSchema fl = (ProtoMessageSchema) rl;
        checkRecursionDepth(++result.recursionDepth);
        int y = fl.parseMessage(obj, bArr, i, i2, i3, result);
        result.recursionDepth--;
        result.object1 = obj;
        return y;
    }

    /**
     * Reads one varint that follows an already consumed tag, then more only while the next tag
     * equals i. On a different tag it returns the offset before that tag so the caller reads it
     * again.
     */
    public static int readPackedVarints(int i, byte[] arr, int i3, int i4, Internal.ProtobufList jk, DecoderRegisters parseResult) {
        IntArrayList jk2 = (IntArrayList) jk;
        int u = readVarint32(arr, i3, parseResult);
        jk2.addInt(parseResult.int1);
        while (u < i4) {
            int u2 = readVarint32(arr, u, parseResult);
            if (i != parseResult.int1) {
                return u;
            }
            u = readVarint32(arr, u2, parseResult);
            jk2.addInt(parseResult.int1);
        }
        return u;
    }

    /**
     * Reads a length-prefixed run of varints into the list; the run must end exactly at the
     * declared length, otherwise the input is treated as truncated and 0 is returned.
     */
    public static int readPackedVarintsField(byte[] arr, int i, Internal.ProtobufList jk, DecoderRegisters parseResult) {
        IntArrayList jk2 = (IntArrayList) jk;
        int u = readVarint32(arr, i, parseResult);
        int i2 = parseResult.int1;
        if (i2 >= 0) {
            if (i2 <= arr.length - u) {
                int limit = i2 + u;
                while (u < limit) {
                    u = readVarint32(arr, u, parseResult);
                    jk2.addInt(parseResult.int1);
                }
                if (u != limit) {
                    ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    return 0;
                }
                return u;
            }
            ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        return 0;
    }

    /**
     * Builds the message for a position outside [0, i2] labelled with str; a negative size is
     * reported through ErrorLogger.fail and null returned.
     */
    public static String badPositionMessage(int i, int i2, String str) {
        String t;
        if (i < 0) {
            t = ResultUtils.format("%s (%s) must not be negative", str, i);
        } else if (i2 < 0) {
            int length = String.valueOf(i2).length() + 15;
            ErrorLogger.fail(MethodKind.append(new StringBuilder(length), "negative size: ", i2));
            return null;
        } else {
            t = ResultUtils.format("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        return t;
    }

    /**
     * Validates the range from i to i2 against size i3. The message names the first problem found:
     * start outside [0, i3], then end outside [0, i3], else end below start. For size 5, the range
     * 3 to 2 reports end index (2) less than start index (3).
     */
    public static void checkRangeBounds(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException((i < 0 || i > i3) ? badPositionMessage(i, i3, "start index") : (i2 < 0 || i2 > i3) ? badPositionMessage(i2, i3, "end index") : ResultUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i)));
        }
    }

    public static ExtensionRegistryLite loadExtensionRegistry() {
        ClassLoader classLoader = CommonUtils.class.getClassLoader();
        if (ExtensionRegistryLite.class.equals(ExtensionRegistryLite.class)) {
            Class<?> cls = null;
            try {
                cls = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader);
            } catch (ClassNotFoundException e) {
                // No generated loader; fall back to the service lookup below.
            }
            if (cls != null) {
                try {
                    if (cls.getConstructor((Class[]) null).newInstance((Object[]) null) != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw null;
            }
        }
        Iterator it;
        try {
            it = Arrays.asList(new CommonUtils[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            try {
                if (it.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e2) {
                Logger logger = Logger.getLogger(GeneratedExtensionRegistryLoader.class.getName());
                Level level = Level.SEVERE;
                String sourceClass = "com.google.protobuf.GeneratedExtensionRegistryLoader";
                logger.logp(level, sourceClass, "load", "Unable to load ".concat(ExtensionRegistryLite.class.getSimpleName()), (Throwable) e2);
                continue;
            }
            throw null;
        }
        // A single registry is returned directly, none gives null, and several are merged through
        // ExtensionRegistryLite's static combine method found by reflection.
        if (arrayList.size() == 1) {
            return (ExtensionRegistryLite) arrayList.get(0);
        }
        if (arrayList.size() == 0) {
            return null;
        }
        try {
            return (ExtensionRegistryLite) ExtensionRegistryLite.class.getMethod("combine", new Class[]{Collection.class}).invoke(null, new Object[]{arrayList});
        } catch (ReflectiveOperationException e3) {
            ServiceLog.fail(e3);
            return null;
        }
    }

    public static void failUnlessMessage(String str, boolean p2) {
        if (!p2) {
            ErrorLogger.fail(str);
        }
    }

    /**
     * Orders null before any non-null value and treats two nulls as equal; otherwise the result is
     * left.compareTo(right).
     */
    public static int compareNullable(Comparable left, Comparable right) {
        if (left == null) {
            return right == null ? 0 : -1;
        } else if (right == null) {
            return 1;
        } else {
            return left.compareTo(right);
        }
    }

    /**
     * The message is formatted only after the check fails, so a passing check does no formatting;
     * the next two helpers follow the same pattern.
     */
    public static void failUnlessLong(boolean p2, String str, long j) {
        if (!p2) {
            ErrorLogger.fail(ResultUtils.format(str, j));
        }
    }

    public static void failUnlessObject(boolean p2, String str, Object p3) {
        if (!p2) {
            ErrorLogger.fail(ResultUtils.format(str, p3));
        }
    }

    public static void failUnlessFormatted(int p2, String str, boolean p3) {
        if (!p3) {
            ErrorLogger.fail(ResultUtils.format(str, p2));
        }
    }

    public static void failUnlessStringCondition(String msg, boolean cond) {
        if (!cond) {
            Logger2.fail(msg);
        }
    }

    public static void requireNonNullMessage(Object p1, String str) {
        if (p1 == null) {
            Log2.fail(str);
        }
    }

    /**
     * MoreExecutors.directExecutor() is returned as is; any other executor is wrapped in RejectionPropagatingExecutor together with k. A null
     * executor fails on getClass before anything else happens.
     */
    public static Executor wrapExecutor(Executor executor, FailableFuture k) {
        executor.getClass();
        if (executor == MoreExecutors.directExecutor()) {
            return executor;
        }
        return new RejectionPropagatingExecutor(executor, k);
    }

    /**
     * Validates a decoded server list and returns a StartRequest, failing through
     * Lists.invalidServer, which is thrown, or Log3.fail. mode is checked against auto and manual,
     * the list must hold 1 to 64 entries, and manual mode allows exactly one.
     */
    public static StartRequest parseServerConfig(Object rawConfig) throws VpnException {
        Map map2 = rawConfig instanceof Map ? (Map) rawConfig : null;
        if (map2 != null) {
            Object obj2 = map2.get("mode");
            String str = obj2 instanceof String ? (String) obj2 : null;
            Object obj3 = map2.get("servers");
            List<Object> list = obj3 instanceof List ? (List) obj3 : null;
            if (list != null) {
                if (yl.m0((Iterable) Lists.listOf(new String[]{"auto", "manual"}), str) && !list.isEmpty() && list.size() <= 64
                        && (!yl0.f(str, "manual") || list.size() == 1)) {
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    // Every server must be a map with string serverId, serverName, country,
                    // countryCode and uri; one bad server rejects the whole config.
                    for (Object obj7 : list) {
                        Map map3 = obj7 instanceof Map ? (Map) obj7 : null;
                        if (map3 == null) {
                            throw Lists.invalidServer();
                        }
                        String q2 = Lists.requireString("serverId", map3);
                        String q3 = Lists.requireString("serverName", map3);
                        String q4 = Lists.requireString("country", map3);
                        String q5 = Lists.requireString("countryCode", map3);
                        String q6 = Lists.requireString("uri", map3);
                        Pattern compile = Pattern.compile("[a-zA-Z0-9_-]{1,100}");
                        compile.getClass();
                        // serverId takes 1 to 100 letters, digits, underscores or hyphens;
                        // serverName and country at most 120 characters; countryCode two
                        // upper-case letters; uri at most 16384 characters.
                        if (compile.matcher(q2).matches() && q3.length() <= 120 && q4.length() <= 120) {
                            Pattern compile2 = Pattern.compile("[A-Z]{2}");
                            compile2.getClass();
                            if (compile2.matcher(q5).matches() && q6.length() <= 16384) {
                                URI uri;
                                try {
                                    uri = new URI(q6);
                                } catch (Exception e) {
                                    throw Lists.invalidServer();
                                }
                                // The URI must use the vless scheme and have a host, an explicit
                                // port from 1 to 65535 (getPort returns -1 when none is given),
                                // and user info in the 8-4-4-4-12 hex form.
                                if (yl0.f(uri.getScheme(), "vless")) {
                                    String host = uri.getHost();
                                    if (host != null && !StringsKt.isBlank(host)) {
                                        int port = uri.getPort();
                                        if (port >= 1 && port < 65536) {
                                            String userInfo = uri.getUserInfo();
                                            // Missing user info becomes the empty string, which
                                            // the pattern then rejects.
                                            if (userInfo == null) {
                                                userInfo = "";
                                            }
                                            Pattern compile3 = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
                                            compile3.getClass();
                                            if (compile3.matcher(userInfo).matches()) {
                                                String trimmed = uri.getHost();
                                                trimmed.getClass();
                                                // Strip the brackets around IPv6 literals.
                                                if (trimmed.length() >= 2 && StringsKt.startsWith(trimmed, "[", false) && StringsKt.endsWith(trimmed, "]", false)) {
                                                    trimmed = trimmed.substring(1, trimmed.length() - 1);
                                                }
                                                int port2 = uri.getPort();
                                                // priority must be a number; intValue truncates a
                                                // fractional one, so 2.7 becomes 2.
                                                Object priorityVal = map3.get("priority");
                                                Number num = priorityVal instanceof Number ? (Number) priorityVal : null;
                                                if (num == null) {
                                                    throw Lists.invalidServer();
                                                }
                                                arrayList.add(new Server(q2, q3, q4, q5, q6, trimmed, port2, num.intValue()));
                                                continue;
                                            }
                                        }
                                    }
                                }
                                throw Lists.invalidServer();
                            }
                        }
                        throw Lists.invalidServer();
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((Server) it.next()).id);
                    }
                    // Accepted only when yl.Q0 of the id list has as many entries as there are
                    // nodes; otherwise the config fails with INVALID_CONFIG.
                    if (yl.Q0(arrayList2).size() == arrayList.size()) {
                        str.getClass();
                        List store2 = yl.L0(arrayList);
                        Object obj8 = map2.get("preflightMode");
                        String str2 = obj8 instanceof String ? (String) obj8 : null;
                        // preflightMode defaults to normal when absent or not a string, and
                        // accessOwner is parsed only when present.
                        if (str2 == null) {
                            str2 = "normal";
                        }
                        AccessIdentity l = map2.get("accessOwner") != null ? IdentityParser.parse(map2.get("accessOwner")) : null;
                        ThreadLocal tl = SessionTelemetry.CURRENT;
                        String attemptId = Closeables.stringOrNull(map2.get("attemptId"));
                        return new StartRequest(str, store2, str2, l, attemptId, 10, false);
                    }
                    Log3.fail("INVALID_CONFIG", "Повторяются идентификаторы серверов");
                    return null;
                }
                Log3.fail("NO_SERVERS", "Некорректный список серверов");
                return null;
            }
            Log3.fail("NO_SERVERS", "Список серверов отсутствует");
            return null;
        }
        Log3.fail("INVALID_CONFIG", "Некорректный запрос VPN");
        return null;
    }

    /**
     * Validates an access-rules map against the expected version j and builds an AccessPolicy,
     * every rejection going through throwInvalidAccess. The top-level keys are compared with the
     * five listed names, schema_version must be 1, and version_code, between 1 and 2147483647,
     * must equal j.
     */
    public static AccessPolicy parseAccessRules(LinkedHashMap map, long j) {
        RemoteAccessConfig ae;
        if (!yl0.f(map.keySet(), zj1.M(new String[]{"schema_version", "revision", "version_code", "action", "access"})) || getLongInRange(map, "schema_version", 1, 1) != 1) {
            throwInvalidAccess();
            throw null;
        }
        long longInRange = getLongInRange(map, "version_code", 1, 2147483647L);
        if (longInRange == j) {
            // revision may be any non-negative long; it matters below, where apply needs a
            // non-zero revision and local_builtin a zero one.
            long longInRange2 = getLongInRange(map, "revision", 0, Long.MAX_VALUE);
            Object obj = map.get("action");
            // action is checked against local_builtin, use_builtin and apply; any other value, a
            // missing one included, is rejected.
            if (!yl0.f(obj, "local_builtin") && !yl0.f(obj, "use_builtin")) {
                if (yl0.f(obj, "apply")) {
                    Object obj2 = map.get("access");
                    Map map2 = obj2 instanceof Map ? (Map) obj2 : null;
                    if (map2 != null) {
                        // The access map's keys are compared with these eight names. Ranges are
                        // inclusive: free_daily_minutes 5 to 240, rewarded_minutes 15 to 720,
                        // rewarded_interval_minutes 0 to 1440, fallback_minutes 5 to 120,
                        // fallback_extensions 0 to 5, fallback_daily_cap_minutes 5 to 240, and the
                        // two flags must be Booleans.
                        if (yl0.f(map2.keySet(), zj1.M(new String[]{"free_daily_minutes", "rewarded_minutes", "rewarded_interval_minutes", "extend_active_period", "fallback_enabled", "fallback_minutes", "fallback_extensions", "fallback_daily_cap_minutes"}))) {
                            long longInRange3 = getLongInRange(map2, "free_daily_minutes", 5, 240);
                            long longInRange4 = getLongInRange(map2, "rewarded_minutes", 15, 720);
                            long longInRange5 = getLongInRange(map2, "rewarded_interval_minutes", 0, 1440);
                            Object obj3 = map2.get("extend_active_period");
                            Boolean bool = obj3 instanceof Boolean ? (Boolean) obj3 : null;
                            if (bool != null) {
                                boolean booleanValue = bool.booleanValue();
                                Object obj4 = map2.get("fallback_enabled");
                                Boolean bool2 = obj4 instanceof Boolean ? (Boolean) obj4 : null;
                                if (bool2 != null) {
                                    boolean booleanValue2 = bool2.booleanValue();
                                    long longInRange6 = getLongInRange(map2, "fallback_minutes", 5, 120);
                                    long longInRange7 = getLongInRange(map2, "fallback_extensions", 0, 5);
                                    long longInRange8 = getLongInRange(map2, "fallback_daily_cap_minutes", 5, 240);
                                    RemoteAccessConfig ae2 = new RemoteAccessConfig(longInRange3, longInRange4, longInRange5, booleanValue, booleanValue2, longInRange6, longInRange7, longInRange8);
                                    // With fallback enabled the daily cap must be at least
                                    // fallback_minutes, so 30 minutes with a cap of 20 is
                                    // rejected; with fallback disabled the two are not compared.
                                    if (longInRange2 != 0 && (!booleanValue2 || longInRange8 >= longInRange6)) {
                                        ae = ae2;
                                    } else {
                                        throwInvalidAccess();
                                        throw null;
                                    }
                                } else {
                                    throwInvalidAccess();
                                    throw null;
                                }
                            } else {
                                throwInvalidAccess();
                                throw null;
                            }
                        } else {
                            throwInvalidAccess();
                            throw null;
                        }
                    } else {
                        throwInvalidAccess();
                        throw null;
                    }
                } else {
                    throwInvalidAccess();
                    throw null;
                }
            } else if (map.get("access") == null && (!yl0.f(map.get("action"), "local_builtin") || longInRange2 == 0)) {
                ae = null;
            } else {
                throwInvalidAccess();
                throw null;
            }
            // The last argument records whether the action was local_builtin.
            return new AccessPolicy(longInRange2, longInRange, ae, 600000L, yl0.f(map.get("action"), "local_builtin"));
        }
        throwInvalidAccess();
        throw null;
    }

    /**
     * From API 28 the parameters come straight from TextViewCompatApi28Impl.getTextMetricsParams. Below that they are assembled from a
     * copy of the view's paint, a text direction heuristic and the two values from TextViewCompatApi23Impl, so later
     * paint changes on the view do not reach the result.
     */
    public static PrecomputedTextCompatParams createTextLayoutParams(AppCompatTextView ra1) {
        char c = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompatParams(TextViewCompatApi28Impl.getTextMetricsParams(ra1));
        }
        TextPaint paint = new TextPaint(ra1.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int a = TextViewCompatApi23Impl.getBreakStrategy(ra1);
        int d = TextViewCompatApi23Impl.getHyphenationFrequency(ra1);
        // Password fields always lay out left to right.
        if (ra1.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28 && (ra1.getInputType() & 15) == 3) {
            byte directionality = Character.getDirectionality(TextViewCompatApi28Impl.getDigitStrings(TextViewCompatApi24Impl.getInstance(ra1.getTextLocale()))[0].codePointAt(0));
            if (directionality == 1 || directionality == 2) {
                c = 1;
            }
            heuristic = c != 0 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            // The view's text direction maps onto the matching heuristic: 2 any-RTL, 3 LTR, 4 RTL,
            // 5 locale, 7 first-strong RTL, and 6 keeps first-strong LTR. Any other value follows
            // the layout direction, first-strong RTL for a right-to-left layout and first-strong
            // LTR otherwise.
            boolean z = ra1.getLayoutDirection() == 1;
            switch (ra1.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (z) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    }
                    break;
            }
        }
        return new PrecomputedTextCompatParams(paint, heuristic, a, d);
    }

    /**
     * Makes the distance from the view's top to the first baseline equal p1 by setting the top
     * padding to p1 plus the font's top or ascent, which are negative. Ascent -20 and p1 32 give a
     * padding of 12. When p1 is not larger than that extent the padding is left alone, and a
     * negative p1 fails.
     */
    public static void applyTopPadding(TextView p0, int p1) {
        if (p1 >= 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                TextViewCompatApi28Impl.setFirstBaselineToTopHeight(p0, p1);
                return;
            }
            Paint.FontMetricsInt fontMetricsInt = p0.getPaint().getFontMetricsInt();
            // With font padding included, the font's top, which reaches higher than the ascent, is
            // used instead.
            int i = p0.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
            int abs = Math.abs(i);
            if (p1 > abs) {
                p0.setPadding(p0.getPaddingLeft(), p1 + i, p0.getPaddingRight(), p0.getPaddingBottom());
                return;
            }
            return;
        }
        ErrorLogger.failNoMessage();
    }

    /**
     * Mirror of applyTopPadding for the last baseline: the bottom padding becomes p1 minus the
     * descent, or the bottom with font padding, both positive. Descent 6 and p1 10 give 4. There
     * is no API-level shortcut on this side.
     */
    public static void applyBottomPadding(TextView p0, int p1) {
        if (p1 >= 0) {
            Paint.FontMetricsInt fontMetricsInt = p0.getPaint().getFontMetricsInt();
            int i = p0.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
            int abs = Math.abs(i);
            if (p1 > abs) {
                p0.setPadding(p0.getPaddingLeft(), p0.getPaddingTop(), p0.getPaddingRight(), p1 - i);
                return;
            }
            return;
        }
        ErrorLogger.failNoMessage();
    }

    /**
     * Registers handlers for seven View channels on the messenger, all sharing one codec, and the
     * integer passed to ViewMessageHandler tells the seven operations apart. With a null resource every channel
     * gets a null handler and the codec falls back to StandardMessageCodec(0).
     */
    public static void setUpWebViewChannels(WebViewBinaryMessenger binaryMessenger, PigeonApiView resource) {
        binaryMessenger.getClass();
        PigeonRegistrar registrar;
        PigeonCodec codec;
        if (resource != null && (registrar = resource.registrar) != null) {
            codec = registrar.codec();
        } else {
            codec = new StandardMessageCodec(0);
        }
        PigeonMessageChannel scrollToChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollTo", codec, null);
        if (resource != null) {
            scrollToChannel.setMessageHandler(new ViewMessageHandler(resource, 0));
        } else {
            scrollToChannel.setMessageHandler(null);
        }
        PigeonMessageChannel scrollByChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollBy", codec, null);
        if (resource != null) {
            scrollByChannel.setMessageHandler(new ViewMessageHandler(resource, 1));
        } else {
            scrollByChannel.setMessageHandler(null);
        }
        PigeonMessageChannel scrollPositionChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.getScrollPosition", codec, null);
        if (resource != null) {
            scrollPositionChannel.setMessageHandler(new ViewMessageHandler(resource, 2));
        } else {
            scrollPositionChannel.setMessageHandler(null);
        }
        PigeonMessageChannel verticalScrollBarChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setVerticalScrollBarEnabled", codec, null);
        if (resource != null) {
            verticalScrollBarChannel.setMessageHandler(new ViewMessageHandler(resource, 3));
        } else {
            verticalScrollBarChannel.setMessageHandler(null);
        }
        PigeonMessageChannel horizontalScrollBarChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setHorizontalScrollBarEnabled", codec, null);
        if (resource != null) {
            horizontalScrollBarChannel.setMessageHandler(new ViewMessageHandler(resource, 4));
        } else {
            horizontalScrollBarChannel.setMessageHandler(null);
        }
        PigeonMessageChannel overScrollModeChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setOverScrollMode", codec, null);
        if (resource != null) {
            overScrollModeChannel.setMessageHandler(new ViewMessageHandler(resource, 5));
        } else {
            overScrollModeChannel.setMessageHandler(null);
        }
        PigeonMessageChannel insetListenerChannel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setInsetListenerToSetInsetsToZero", codec, null);
        if (resource != null) {
            insetListenerChannel.setMessageHandler(new ViewMessageHandler(resource, 6));
            return;
        }
        insetListenerChannel.setMessageHandler(null);
    }

    /**
     * Statistic 2 short-circuits to 0 without a query; the others read the value column of the
     * first matching row, or 0 when no row matches.
     */
    public static int readStatistic(SQLiteDatabase database, int statistic) {
        int value = 0;
        if (statistic == 2) {
            return 0;
        }
        Cursor cursor = queryStatistic(database, statistic);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    /**
     * Assembles four bytes least significant first: bytes 01 02 03 04 give 0x04030201.
     */
    public static int readLittleEndianInt32(int i, byte[] bArr) {
        int i1 = bArr[i] & 0xff;
        int i2 = bArr[i + 1] & 0xff;
        int i3 = bArr[i + 2] & 0xff;
        return (bArr[i + 3] & 0xff) << 24 | (i2 << 8 | i1 | i3 << 16);
    }

    /** Raises {@code base} to {@code exponent} modulo 1073807359. */
    public static long powMod(int exponent, long base) {
        // Recursive square-and-multiply: the exponent is halved while the base is squared, and an
        // odd exponent multiplies one base back in. powMod(5, 3) squares to 9, recurses to
        // powMod(2, 9) = 81 and returns 81 * 3 = 243. exponent must be at least 1, since 0 never
        // reaches the base case, and base must be below the modulus so base * base fits in a long.
        if (exponent == 1) {
            return base;
        }
        int half = exponent >> 1;
        long squared = base * base % 1073807359L;
        if ((exponent & 1) == 0) {
            return powMod(half, squared) % 1073807359L;
        }
        return powMod(half, squared) % 1073807359L * base % 1073807359L;
    }

    /**
     * The first data.readInt() result is kept as the size and the second must equal 1684108385,
     * otherwise the failure is logged with the type and null returned. After data.skipBytes(8), the size
     * minus 16 is passed to data.readString and the resulting string is wrapped in a TextInformationFrame under id.
     */
    public static TextInformationFrame parseTextAttribute(int type, String id, ParsableByteArray data) {
        int size = data.readInt();
        if (data.readInt() == 1684108385) {
            data.skipBytes(8);
            size -= 16;
            String value = data.readString(size);
            return new TextInformationFrame(id, null, ImmutableList.of(value));
        }
        PlayerLog.warn("MetadataUtil", "Failed to parse text attribute: ".concat(Atom.getAtomTypeString(type)));
        return null;
    }

    /**
     * Eight bytes least significant first; each is masked with 0xffL before shifting so the sign
     * of bytes above 0x7f does not spread into higher bits.
     */
    public static long readLittleEndianInt64(int i, byte[] bArr) {
        return bArr[i] & 0xffL | (bArr[i + 1] & 0xffL) << 8 | (bArr[i + 2] & 0xffL) << 16 | (bArr[i + 3] & 0xffL) << 24
                | (bArr[i + 4] & 0xffL) << 32 | (bArr[i + 5] & 0xffL) << 40 | (bArr[i + 6] & 0xffL) << 48
                | (bArr[i + 7] & 0xffL) << 56;
    }

    /** Polynomial hash over the first {@code count} tokens, modulo 1073807359. */
    public static long rollingHash(int count, String[] tokens) {
        // Horner's rule: each step multiplies the hash by 16785407 and adds the next token's hash
        // plus 2147483647, all reduced modulo 1073807359. For count 2 the result is (h0 * 16785407
        // + h1) mod 1073807359 with each h already reduced. Both factors stay below 2^31 and 2^25,
        // so no product overflows; tokens must hold at least count entries and at least one.
        long hash = (Lists.hashToken(tokens[0]) + 2147483647L) % 1073807359L;
        for (int i1 = 1; i1 < count; i1++) {
            long shifted = hash * 16785407L % 1073807359L;
            hash = ((Lists.hashToken(tokens[i1]) + 2147483647L) % 1073807359L + shifted) % 1073807359L;
        }
        return hash;
    }

    /**
     * asBoolean caps the value at 1, so 5 becomes 1 and 0 stays 0; a negative value from
     * parseDataAtomToInt means failure. The value is returned as text, as a TextInformationFrame when asTextFrame
     * is set or otherwise as a CommentFrame with language und.
     */
    public static Id3Frame parseUint8Attribute(int type, String id, ParsableByteArray data, boolean asTextFrame, boolean asBoolean) {
        int value = parseDataAtomToInt(data);
        if (asBoolean) {
            value = Math.min(1, value);
        }
        if (value >= 0) {
            if (asTextFrame) {
                return new TextInformationFrame(id, null, ImmutableList.of(Integer.toString(value)));
            }
            return new CommentFrame("und", id, Integer.toString(value));
        }
        PlayerLog.warn("MetadataUtil", "Failed to parse uint8 attribute: ".concat(Atom.getAtomTypeString(type)));
        return null;
    }

    /**
     * Update-then-insert keyed by timestamp: when no row has that timestamp the update changes
     * nothing and a new row is inserted.
     */
    public static void upsertSignalContent(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("serialized_proto_data", data);
        if (database.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, values);
        }
    }

    /**
     * After the same header check as parseTextAttribute, the remaining size picks the reader: 1,
     * 2, 3 or 4 go to readUnsignedByte, readUnsignedShort, readUnsignedInt24 or readUnsignedIntToInt. Size 4 is accepted only when data.peekUnsignedByte() has bit 0x80 clear; any
     * other size or header logs and returns -1.
     */
    public static int parseDataAtomToInt(ParsableByteArray data) {
        int size = data.readInt();
        if (data.readInt() == 1684108385) {
            data.skipBytes(8);
            size -= 16;
            if (size == 1) {
                return data.readUnsignedByte();
            }
            if (size == 2) {
                return data.readUnsignedShort();
            }
            if (size == 3) {
                return data.readUnsignedInt24();
            }
            if (size == 4 && (data.peekUnsignedByte() & 0x80) == 0) {
                return data.readUnsignedIntToInt();
            }
        }
        PlayerLog.warn("MetadataUtil", "Failed to parse data atom to int");
        return -1;
    }

    /**
     * Maps the statistic code to a row name: 0 failed_requests, 1 total_requests, 2
     * last_successful_request_time, anything else completed_requests. The caller must close the
     * returned cursor.
     */
    public static Cursor queryStatistic(SQLiteDatabase database, int statistic) {
        String[] columns = {"value"};
        String[] selectionArgs = new String[1];
        if (statistic != 0) {
            if (statistic != 1) {
                if (statistic != 2) {
                    selectionArgs[0] = "completed_requests";
                } else {
                    selectionArgs[0] = "last_successful_request_time";
                }
            } else {
                selectionArgs[0] = "total_requests";
            }
        } else {
            selectionArgs[0] = "failed_requests";
        }
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", selectionArgs, null, null, null);
    }

    /**
     * Needs the matching header and a size of at least 22; after data.skipBytes(10), index and count come
     * from data.readUnsignedShort. A positive index gives "index", or "index/count" when count is positive: 3 and
     * 12 give "3/12", 3 and 0 give "3". An index of 0 or less fails.
     */
    public static TextInformationFrame parseIndexCountAttribute(int type, String id, ParsableByteArray data) {
        int size = data.readInt();
        if (data.readInt() == 1684108385 && size >= 22) {
            data.skipBytes(10);
            int index = data.readUnsignedShort();
            if (index > 0) {
                int length = String.valueOf(index).length();
                String value = new StringBuilder(length).append(index).toString();
                int count = data.readUnsignedShort();
                if (count > 0) {
                    int length1 = value.length();
                    int length2 = String.valueOf(count).length();
                    value = new StringBuilder(length1 + 1 + length2).append(value).append("/").append(count).toString();
                }
                return new TextInformationFrame(id, null, ImmutableList.of(value));
            }
        }
        PlayerLog.warn("MetadataUtil", "Failed to parse index/count attribute: ".concat(Atom.getAtomTypeString(type)));
        return null;
    }

    /** Appends the JVM type descriptor of {@code type}, e.g. {@code [I} or {@code Ljava/lang/String;}. */
    public static final void appendTypeDescriptor(StringBuilder builder, Class type) throws IOException {
        // Each array dimension adds one '[' before the element type: int[][] gives "[[I".
        while (type.isArray()) {
            builder.append("[");
            type = type.getComponentType();
        }
        if (type.equals(void.class)) {
            builder.append("V");
            return;
        }
        if (type.equals(int.class)) {
            builder.append("I");
            return;
        }
        if (type.equals(long.class)) {
            builder.append("J");
            return;
        }
        if (type.equals(short.class)) {
            builder.append("S");
            return;
        }
        if (type.equals(byte.class)) {
            builder.append("B");
            return;
        }
        if (type.equals(boolean.class)) {
            builder.append("Z");
            return;
        }
        if (type.equals(char.class)) {
            builder.append("C");
            return;
        }
        if (type.equals(float.class)) {
            builder.append("F");
            return;
        }
        if (type.equals(double.class)) {
            builder.append("D");
            return;
        }
        // Reference types use the binary name with dots turned into slashes, so a nested class
        // keeps its '$': java.util.Map.Entry gives "Ljava/util/Map$Entry;".
        builder.append("L");
        String name = type.getName().replace('.', '/');
        builder.append(name);
        builder.append(";");
    }

    /**
     * Sets an existing statistic back to 0; an unknown name updates nothing and creates no row.
     */
    public static void resetStatistic(SQLiteDatabase database, String name) {
        ContentValues values = new ContentValues();
        values.put("value", Integer.valueOf(0));
        database.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    /**
     * Character.digit accepts upper- and lower-case digits, so "a5" and "A5" both give the byte
     * -91. Odd length or a non-hex character goes to ErrorLogger.fail and returns null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            int size = hex.length() / 2;
            byte[] bytes = new byte[size];
            for (int i1 = 0; i1 < size; i1++) {
                int i2 = i1 * 2;
                int high = Character.digit(hex.charAt(i2), 16);
                int low = Character.digit(hex.charAt(i2 + 1), 16);
                if (high == -1 || low == -1) {
                    ErrorLogger.fail("input is not hexadecimal");
                    return null;
                }
                bytes[i1] = (byte) (high * 16 + low);
            }
            return bytes;
        }
        ErrorLogger.fail("Expected a string of even length");
        return null;
    }

    /**
     * Produces the nanosecond encoding used by toDuration: seconds become nanoseconds shifted left
     * one bit. Any int fits, since 2147483647 s is about 2.1e18 ns and doubling stays within a
     * long; 3 seconds give 6,000,000,000.
     */
    public static final long secondsToDuration(int seconds) {
        DurationUnit unit = DurationUnit.SECONDS;
        if (unit.compareTo(unit) <= 0) {
            long nanos = TimeUnit.NANOSECONDS.convert(seconds, TimeUnit.SECONDS);
            Duration.Companion companion = Duration.Companion;
            boolean bits = DurationJvmKt.getDurationAssertionsEnabled();
            return nanos << 1;
        }
        return toDuration(seconds, unit);
    }

    /**
     * On API 26 and up, a TextViewCompatOreoCallback wrapper is replaced by the callback held in its field wrappedCallback; anything
     * else is returned unchanged.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof TextViewCompatOreoCallback && Build.VERSION.SDK_INT >= 26 ? ((TextViewCompatOreoCallback) callback).wrappedCallback : callback;
    }

    /**
     * Wraps only on API 26 and 27, and never a null callback or one that already is a TextViewCompatOreoCallback, so
     * repeated calls do not stack wrappers.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView view) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26 && sdk <= 27 && !(callback instanceof TextViewCompatOreoCallback) && callback != null) {
            return new TextViewCompatOreoCallback(callback, view);
        }
        return callback;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, leaves unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
