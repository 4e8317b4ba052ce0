/*
 * Builds the field's exponent and logarithm tables once, in the constructor, so multiplication and
 * inversion become table lookups; instance is a shared, ready-built copy.
 */
package app.galois;

import app.callbacks.ServerSelectionCallback;

// Arithmetic modulo 929 using exponent and logarithm tables with generator 3.
public final class GaloisField {

  public static final GaloisField instance = new GaloisField();
  public final int[] expTable;
  public final int[] logTable;

  public final ServerSelectionCallback ZERO;

  public final ServerSelectionCallback ONE;

  public GaloisField() {
    this.expTable = new int[929];
    this.logTable = new int[929];
    int x = 1;
    for (int i = 0; i < 929; i++) {
      this.expTable[i] = x;
      x = (x * 3) % 929;
    }
    // Stops at 927 because powers of 3 repeat with period 928: expTable[928] is 1 again and would
    // overwrite logTable[1] with 928.
    for (int i2 = 0; i2 < 928; i2++) {
      this.logTable[this.expTable[i2]] = i2;
    }
    this.ZERO = new ServerSelectionCallback(this, new int[]{0});
    this.ONE = new ServerSelectionCallback(this, new int[]{1});
  }

  public final int add(int a, int b) {
    return (a + b) % 929;
  }

  public final int inverse(int a) {
    if (a != 0) {
      // Uses a^-1 = 3^(928 - log a). Example: a = 3 has log 1, giving expTable[927] = 310, and 3 *
      // 310 = 930, which is 1 mod 929.
      return this.expTable[928 - this.logTable[a]];
    }
    throw new ArithmeticException();
  }

  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Adds the logarithms modulo 928. Example: 9 * 27 has logs 2 and 3, giving expTable[5] = 243.
    return this.expTable[(this.logTable[a] + this.logTable[b]) % 928];
  }
}
