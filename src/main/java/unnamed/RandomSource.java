/*
 * Abstract base whose subclasses supply a Random; it constructs RandomBase with 0.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends RandomBase {

  public RandomSource() {
    super(0);
  }

  public abstract Random getRandom();
}
