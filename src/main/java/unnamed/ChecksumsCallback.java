/*
 * Receives the APK checksum list from PackageManager and reports the value of the first checksum
 * whose type is 8, in a form chosen by kind. Kind 0 completes a ResultFuture with that value
 * encoded by ByteEncoding.standard.variant(). Kind 1 completes a ResultFuture with a hex string.
 * Any other kind passes the ByteEncoding string to a ChecksumReceiver. When the list is null or
 * has no match, kind 0 and the other kinds report an empty string and kind 1 reports null; the
 * same holds when reading the list throws.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumsCallback implements PackageManager.OnChecksumsReadyListener {
   /**
    * Chooses the branch in onChecksumsReady and so the type target must have: a ResultFuture for 0
    * and 1, and a ChecksumReceiver for any other value.
    */
   public final int kind;
   public final Object target;

   public ChecksumsCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Uses kind 0 with a new ResultFuture, which onChecksumsReady later completes.
    */
   public ChecksumsCallback() {
      this(0, new ResultFuture());
   }

   public void onChecksumsReady(List<ApkChecksum> checksums) {
      switch (this.kind) {
         case 0:
            if (checksums == null) {
               ((ResultFuture) this.target).complete("");
               return;
            }

            try {
               int size = checksums.size();

               for (int i = 0; i < size; ++i) {
                  ApkChecksum checksum = (ApkChecksum) checksums.get(i);
                  // Only the first checksum of type 8 is used, and later entries are not looked
                  // at.
                  if (checksum.getType() == 8) {
                     BaseFuture future = (ResultFuture) this.target;
                     ByteEncoding encoding = ByteEncoding.standard.variant();
                     byte[] sha = checksum.getValue();
                     future.complete(encoding.encode(sha.length, sha));
                     return;
                  }
               }
            } catch (Throwable ignored) {
            }

            ((ResultFuture) this.target).complete("");
            break;
         case 1:
            BaseFuture future = (ResultFuture) this.target;
            if (checksums == null) {
               future.complete((Object) null);
               return;
            }

            try {
               int size = checksums.size();

               for (int i = 0; i < size; ++i) {
                  ApkChecksum checksum = checksums.get(i);
                  if (checksum.getType() == 8) {
                     byte[] value = checksum.getValue();
                     int length = value.length;
                     // hex-encode the digest
                     char[] hex = new char[length + length];
                     for (int j = 0; j < value.length; ++j) {
                        byte b = value[j];
                        int pos = j + j;
                        // Masking with 0xff stops a negative byte from sign-extending: byte 0xAB
                        // becomes 171, so the high nibble 10 and the low nibble 11 index digits.
                        hex[pos] = HexChars.digits[(b & 0xff) >>> 4];
                        hex[pos + 1] = HexChars.digits[b & 0xf];
                     }
                     future.complete(new String(hex));
                     return;
                  }
               }

               // No checksum of type 8 was found, so kind 1 reports null rather than an empty
               // string.
               future.complete((Object) null);
            } catch (Throwable ignored) {
               future.complete((Object) null);
            }
            break;
         default:
            ChecksumReceiver callback = (ChecksumReceiver) this.target;
            if (checksums == null) {
               callback.receive("");
            } else {
               try {
                  int size = checksums.size();

                  for (int i = 0; i < size; ++i) {
                     ApkChecksum checksum = (ApkChecksum) checksums.get(i);
                     if (checksum.getType() == 8) {
                        ByteEncoding encoding = ByteEncoding.standard.variant();
                        byte[] array = checksum.getValue();
                        callback.receive(encoding.encode(array.length, array));
                        return;
                     }
                  }
               } catch (Throwable ignored) {
               }

               // Also reached when no entry matched or reading the list threw.
               callback.receive("");
            }
      }
   }
}
