/*
 * Checks CpfValidator.isValidCpf on one accepted eleven-digit number and on four variants of it:
 * either of its last two digits changed, one digit dropped, or one digit added.
 */
package app.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CpfValidatorTest {

    @Test
    public void acceptsValidCpfAndRejectsWrongCheckDigitOrLength() {
        assertTrue(CpfValidator.isValidCpf("52998224725"));
        assertFalse(CpfValidator.isValidCpf("52998224724"));
        assertFalse(CpfValidator.isValidCpf("52998224735"));
        assertFalse(CpfValidator.isValidCpf("5299822472"));
        assertFalse(CpfValidator.isValidCpf("529982247250"));
    }
}
