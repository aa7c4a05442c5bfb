/*
 * Represents a polynomial whose coefficients are elements of a GaloisField, stored highest degree
 * first. The constructor strips leading zeros, so the array length matches the degree, and isZero,
 * add and multiply rely on that. Coefficient arithmetic goes through the field's XOR and table
 * multiply, and mixing polynomials from different fields throws.
 */
package app.galois;

final class GaloisPoly {
  private final GaloisField field;
  /**
   * Index 0 holds the highest-degree term; getCoefficient reverses the index.
   */
  private final int[] coefficients;

  GaloisPoly(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // {0, 0, 5, 1} becomes {5, 1}, that is 5x + 1, and {0, 0} becomes {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{ 0 };
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else {
      this.coefficients = coefficients;
    }
  }

  /**
   * When either operand is zero, the other is returned as is rather than rebuilt.
   */
  GaloisPoly add(GaloisPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }
    int[] smallerCoefficients = coefficients;
    int[] largerCoefficients = other.coefficients;
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    int[] sumDiff = new int[largerCoefficients.length];
    // The arrays are aligned at their low-degree ends. The larger one's extra high terms are
    // copied and the rest are XORed in pairs: {1, 2, 3} + {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}.
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = GaloisField.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
    }
    return new GaloisPoly(field, sumDiff);
  }

  /**
   * Evaluates at a, with quick paths for a = 0 and a = 1 that skip field multiplication.
   */
  int evaluateAt(int a) {
    if (a == 0) {
      // Just return the x^0 coefficient
      return getCoefficient(0);
    }
    if (a == 1) {
      // Just the sum of the coefficients
      int result = 0;
      for (int coefficient : coefficients) {
        result = GaloisField.addOrSubtract(result, coefficient);
      }
      return result;
    }
    // Horner's rule: each step multiplies by a and adds the next lower coefficient, so {c2, c1,
    // c0} gives (c2·a + c1)·a + c0.
    int result = coefficients[0];
    int size = coefficients.length;
    for (int i = 1; i < size; i++) {
      result = GaloisField.addOrSubtract(field.multiply(a, result), coefficients[i]);
    }
    return result;
  }

  /**
   * degree counts from the constant term and must lie between 0 and getDegree().
   */
  int getCoefficient(int degree) {
    return coefficients[coefficients.length - 1 - degree];
  }

  int getDegree() {
    return coefficients.length - 1;
  }

  /**
   * This works because the constructor leaves a leading zero only in the single-element zero
   * polynomial.
   */
  boolean isZero() {
    return coefficients[0] == 0;
  }

  GaloisPoly multiply(GaloisPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    if (isZero() || other.isZero()) {
      return field.getZero();
    }
    int[] aCoefficients = coefficients;
    int aLength = aCoefficients.length;
    int[] bCoefficients = other.coefficients;
    int bLength = bCoefficients.length;
    // Degrees add, hence aLength + bLength - 1 slots. Each pair of terms adds into slot i + j, so
    // {1, 1} times {1, 1} gives {1, 1^1, 1} = {1, 0, 1}.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoefficients[i];
      for (int j = 0; j < bLength; j++) {
        product[i + j] = GaloisField.addOrSubtract(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
      }
    }
    return new GaloisPoly(field, product);
  }

  /**
   * 0 returns the field's shared zero and 1 returns this polynomial unchanged; other scalars
   * multiply each coefficient.
   */
  GaloisPoly multiply(int scalar) {
    if (scalar == 0) {
      return field.getZero();
    }
    if (scalar == 1) {
      return this;
    }
    int size = coefficients.length;
    int[] product = new int[size];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], scalar);
    }
    return new GaloisPoly(field, product);
  }

  /**
   * Multiplies by coefficient·x^degree; a negative degree throws and a zero coefficient gives
   * zero.
   */
  GaloisPoly multiplyByMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.getZero();
    }
    int size = coefficients.length;
    // The degree extra slots at the end stay 0, shifting every term up: {3, 1} with degree 2 and
    // coefficient c becomes {3c, c, 0, 0}.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new GaloisPoly(field, product);
  }

  /**
   * Writes terms from the highest degree down, showing each non-zero coefficient as a power of the
   * field's generator a. A coefficient whose log is 2 prints a^2, and a coefficient of 1 on a
   * non-constant term is left out.
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(8 * getDegree());
    for (int degree = getDegree(); degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        if (degree == 0 || coefficient != 1) {
          int alphaPower = field.log(coefficient);
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }
}
