/*
 * Checks the brand name that CheckoutMerconnectPay's companion detects from the card number set on
 * a fresh payment object, with one number for each brand.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckoutMerconnectPayTest {

    private static String brandOf(String cardNumber) {
        CheckoutMerconnectPay pay = new CheckoutMerconnectPay();
        pay.setCardNumber(cardNumber);
        return CheckoutMerconnectPay.Companion.detectBrand(pay);
    }

    @Test
    public void namesTheBrandOfACardNumber() {
        assertEquals("Visa", brandOf("4111111111111111"));
        // Master is expected from two ranges: one number that starts with 5 and one that starts
        // with 2221.
        assertEquals("Master", brandOf("5555555555554444"));
        assertEquals("Master", brandOf("2221000000000009"));
        assertEquals("Amex", brandOf("378282246310005"));
        assertEquals("Elo", brandOf("6362970000457013"));
        assertEquals("Hipercard", brandOf("6062825624254001"));
        assertEquals("Diners", brandOf("30569309025904"));
        assertEquals("Discover", brandOf("6011111111111117"));
    }
}
