/*
 * Builds a table, indexed by RoundingMode ordinal, that gives each of the eight modes a fixed
 * number from 1 to 8; for example, HALF_UP's slot holds 7.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {
   public static final int[] rounding_mode;

   static {
      // Sized from values() so every ordinal is a valid index; slots never assigned stay 0.
      rounding_mode = new int[RoundingMode.values().length];

      // Each assignment sits in its own try, so a constant missing at run time raises
      // NoSuchFieldError that skips only that entry and leaves it 0.
      try {
         rounding_mode[RoundingMode.UNNECESSARY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.DOWN.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.FLOOR.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.UP.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.CEILING.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.HALF_DOWN.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.HALF_UP.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         rounding_mode[RoundingMode.HALF_EVEN.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
