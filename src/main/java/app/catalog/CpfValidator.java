/*
 * Checks an 11-character digit string against its two mod-11 check digits. The first nine digits,
 * weighted 10 down to 2, yield the tenth digit. The first ten digits, weighted 11 down to 2, yield
 * the eleventh.
 */
package app.catalog;

import java.util.InputMismatchException;

public final class CpfValidator {
    // Verifies the two mod-11 check digits of an 11-digit number
    public static final boolean isValidCpf(final String s) {
        final boolean valid = true;
        // Only strings of length 11 get past this gate; any other length returns false. A null
        // string throws NullPointerException.
        if (!s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && !s.equals("") && s.length() == 11) {
            try {
                int n = 10;
                int n2 = 0;
                for (int i = 0; i < 9; ++i, --n) {
                    // Subtracting 48 turns the characters '0' to '9' into the values 0 to 9.
                    n2 += (s.charAt(i) - 48) * n;
                }
                // A remainder of 0 or 1 gives 11 or 10, and both map to '0'. For example, with
                // 123456789 the sum is 210, and 210 % 11 = 1, so 11 - 1 = 10, which gives '0'.
                final int n4 = 11 - n2 % 11;
                char c;
                if (n4 != 10 && n4 != 11) {
                    c = (char)(n4 + 48);
                }
                else {
                    c = '0';
                }
                int n5 = 0;
                int n6 = 11;
                for (int j = 0; j < 10; ++j, --n6) {
                    // The second sum uses the input's own tenth character, not the computed one.
                    // For 1234567890 the sum is 255, and 255 % 11 = 2, so 11 - 2 = 9 gives '9'.
                    // That makes 12345678909 valid.
                    n5 += (s.charAt(j) - 48) * n6;
                }
                final int n7 = 11 - n5 % 11;
                final char c2;
                if (n7 != 10 && n7 != 11) {
                    c2 = (char)(n7 + 48);
                }
                else {
                    c2 = '0';
                }
                if (c == s.charAt(9) && c2 == s.charAt(10)) {
                    return valid;
                }
            }
            catch (InputMismatchException ex) {}
        }
        return false;
    }
}
