/*
 * Checks that addSuppressed records a different throwable on the main exception but skips the
 * exception itself. The JDK's own Throwable.addSuppressed would reject self-suppression with an
 * exception.
 */
package app.exceptions;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ThrowableUtilsTest {
    @Test
    public void attachesOtherExceptionAndIgnoresItself() {
        Exception main = new Exception("main");
        Exception other = new Exception("other");
        ThrowableUtilsKt.addSuppressed(main, other);
        ThrowableUtilsKt.addSuppressed(main, main);
        assertArrayEquals(new Throwable[]{other}, main.getSuppressed());
    }
}
