package app.galois;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaloisFieldTest {

    @Test
    public void multipliesAndInvertsModulo929() {
        GaloisField field = GaloisField.instance;

        assertEquals(9, field.multiply(3, 3));
        assertEquals((500 * 700) % 929, field.multiply(500, 700));
        assertEquals(0, field.multiply(0, 17));
        for (int a = 1; a < 929; a++) {
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
        assertEquals(1, field.inverse(1));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        GaloisField.instance.inverse(0);
    }
}
