/*
 * Implements arithmetic in a finite field of size elements, using exponent and log tables the
 * constructor fills once. multiply, inverse and log look values up in those tables, and addition
 * is XOR. GaloisPoly uses these operations to work on polynomials over the same field. The static
 * fields are shared instances for fixed parameter sets.
 */
package app.galois;

public final class GaloisField {
  public static final GaloisField FIELD_4201_12BIT = new GaloisField(0x1069, 4096, 1);
  public static final GaloisField FIELD_1033_10BIT = new GaloisField(0x409, 1024, 1);
  public static final GaloisField FIELD_67_6BIT = new GaloisField(0x43, 64, 1);
  public static final GaloisField FIELD_19_4BIT = new GaloisField(0x13, 16, 1);
  public static final GaloisField FIELD_285_8BIT_BASE0 = new GaloisField(0x11D, 256, 0);
  public static final GaloisField FIELD_301_8BIT = new GaloisField(0x12D, 256, 1);
  public static final GaloisField FIELD_301_8BIT_ALT = FIELD_301_8BIT;
  public static final GaloisField FIELD_67_6BIT_ALT = FIELD_67_6BIT;

  /**
   * Addition and subtraction are the same XOR, so 5 + 3 gives 6.
   */
  static int addOrSubtract(int a, int b) {
    return a ^ b;
  }

  private final int size;
  private final int primitive;
  private final int generatorBase;
  private final int[] expTable;
  private final int[] logTable;
  private final GaloisPoly one;
  private final GaloisPoly zero;

  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    // Each step doubles x. When x reaches size it is reduced by XOR with primitive and masked to
    // the field's bits. With primitive 0x13 and size 16 the table starts 1, 2, 4, 8, then 16 ^
    // 0x13 = 3.
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1;
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    // Only the first size - 1 exponents are logged. logTable[0] stays 0, which is why log and
    // inverse reject 0.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new GaloisPoly(this, new int[]{ 0 });
    one = new GaloisPoly(this, new int[]{ 1 });
  }

  /**
   * Returns coefficient times x^degree; a zero coefficient gives the shared zero polynomial.
   */
  GaloisPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

  int exp(int a) {
    return expTable[a];
  }

  public int getGeneratorBase() {
    return generatorBase;
  }

  GaloisPoly getOne() {
    return one;
  }

  public int getSize() {
    return size;
  }

  GaloisPoly getZero() {
    return zero;
  }

  /**
   * In the size-16 table above, log 2 is 1, so inverse(2) reads expTable[14].
   */
  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[size - logTable[a] - 1];
  }

  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * Adds the logs modulo size - 1 so exponents wrap around. A zero factor returns 0 at once, since
   * 0 has no log.
   */
  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
