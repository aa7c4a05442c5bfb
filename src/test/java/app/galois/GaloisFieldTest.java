/*
 * Checks the app's GaloisField and GaloisPoly arithmetic in three steps. First come single-element
 * identities. Next, the QR generator polynomial is built as a product of linear factors. Last, a
 * codeword from zxing's Reed-Solomon encoder is treated as a polynomial that must share the
 * generator's roots.
 */
package app.galois;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

/** GF(2^m) arithmetic as a Reed-Solomon coder uses it, checked against the QR standard and zxing's encoder. */
public class GaloisFieldTest {

    @Test
    public void fieldAndPolynomialArithmeticMatchReedSolomon() {
        GaloisField f = GaloisField.FIELD_285_8BIT_BASE0;
        // With the field polynomial 285 = x^8+x^4+x^3+x^2+1, x^8 reduces to x^4+x^3+x^2+1 = 0x1D.
        // That is why exp(8), 2·0x80 and log(0x1D) all agree.
        assertEquals(0x1D, f.exp(8));
        assertEquals(8, f.log(0x1D));
        assertEquals(0x1D, f.multiply(2, 0x80));
        // 2·0x8E = 0x11C, which reduces by 0x11D to 1.
        assertEquals(0x8E, f.inverse(2));
        assertEquals(1, f.multiply(0x53, f.inverse(0x53)));
        assertEquals(3, GaloisField.FIELD_19_4BIT.exp(4));
        assertEquals(1, GaloisField.FIELD_4201_12BIT.multiply(1234, GaloisField.FIELD_4201_12BIT.inverse(1234)));

        // generator of 7 QR error-correction codewords: product of (x + a^i), i = 0..6
        GaloisPoly g = f.getOne();
        // With generator base 0 the factors run from (x + a^0) to (x + a^6). The logs of the
        // coefficients, read from the highest degree down, must match the QR table for 7
        // codewords.
        for (int i = 0; i < 7; i++) {
            g = g.multiply(new GaloisPoly(f, new int[]{1, f.exp(i + f.getGeneratorBase())}));
        }
        int[] logs = new int[8];
        for (int d = 7; d >= 0; d--) logs[7 - d] = f.log(g.getCoefficient(d));
        assertArrayEquals(new int[]{0, 87, 229, 146, 149, 238, 102, 21}, logs);
        // a^3 is one of the seven roots, so the generator is zero there.
        assertEquals(0, g.evaluateAt(f.exp(3)));
        assertEquals(g, g.multiply(1));

        // a codeword made by zxing's encoder vanishes at every root of the generator
        int[] word = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The encoder overwrites the last 10 slots of word with error-correction codewords and
        // leaves the 16 data codewords in front.
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(word, 10);
        GaloisPoly c = new GaloisPoly(f, word);
        // zxing's QR field also uses generator base 0, so a valid codeword is zero at every point
        // from a^0 to a^9.
        for (int i = 0; i < 10; i++) assertEquals(0, c.evaluateAt(f.exp(i)));
        // (32x^2+91x+11)·1·x^2 = 32x^4+91x^3+11x^2, which has degree 4. Addition is XOR, so data
        // plus itself is the zero polynomial, of degree 0.
        GaloisPoly data = new GaloisPoly(f, new int[]{32, 91, 11}).multiplyByMonomial(2, 1);
        assertEquals(4, data.getDegree());
        assertEquals(0, data.add(data).getDegree());
        assertEquals(91 ^ 1, data.add(f.buildMonomial(3, 1)).getCoefficient(3));
    }
}
