/*
 * Holds the card and order data of one payment and maps a card number to a brand name. The
 * form-side constructor fills only the card fields, so the order fields and security code keep
 * their defaults until they are assigned. detectBrand tests prefixes from six digits, then four,
 * then the first digit, then two digits, so a narrower range wins over a wider one that also
 * covers it. It then shortens multi-word names to their first word.
 */
package app.checkout

data class CheckoutMerconnectPay(
    @JvmField
    var clientName: String = "",
    @JvmField
    var valueToAuthorize: String = "",
    @JvmField
    var orderNumber: String = "",
    @JvmField
    var cardHolderName: String = "",
    var cardNumber: String = "",
    @JvmField
    var cardHolderBirthDate: String = "",
    @JvmField
    var cardHolderCpf: String = "",
    @JvmField
    var expirationMonth: Int = 0,
    @JvmField
    var expirationYear: Int = 0,
    @JvmField
    var securityCode: String = ""
) {
    /**
     * The card data as the payment form gives it. The order fields (client name, amount, order
     * number) and the security code are filled in when the payment is submitted.
     */
    constructor(cardHolderName: String, cardHolderCpf: String, cardHolderBirthDate: String, cardNumber: String,
                expirationMonth: Int, expirationYear: Int) : this(
        clientName = "",
        cardHolderName = cardHolderName,
        cardNumber = cardNumber,
        cardHolderBirthDate = cardHolderBirthDate,
        cardHolderCpf = cardHolderCpf,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear
    )

    companion object {
        @JvmStatic
        fun detectBrand(pay: CheckoutMerconnectPay): String {
            var cardBrand : String
            // Needs a card number of at least six characters, all digits; a shorter or non-numeric
            // string throws here.
            val fSixNumCard = pay.cardNumber.substring(0, 6).toInt()
            cardBrand = if (pay.cardNumber.startsWith("636598")) {
                "Rede Uze"
            } else if (Regex("36297[0-9]|5067[0-9][0-9]|4576[0-9][0-9]|4011[0-9][0-9]|40117[8-9]|431274|438935|451416|457393|45763[1-2]|506(699|7[0-6][0-9]|77[0-8])|509\\d{3}|504175|627780|636297|636368|636369|65003[1-3]|6500(3[5-9]|4[0-9]|5[0-1])|6504(0[5-9]|[1-3][0-9])|650(4[8-9][0-9]|5[0-2][0-9]|53[0-8])|6505(4[1-9]|[5-8][0-9]|9[0-8])|6507(0[0-9]|1[0-8])|65072[0-7]|6509(0[1-9]|1[0-9]|20)|6516(5[2-9]|[6-7][0-9])|6550([0-1][0-9]|2[1-9]|[3-4][0-9]|5[0-8])").matches(fSixNumCard.toString())) {
                "Elo"
            } else if (fSixNumCard == 417500) {
                "Visa Electron"
            } else if (listOf(384100,384140,384160,637095,637568,637599,637609,637612).contains(fSixNumCard)) {
                "Hipercard"
            } else {
                // Reached only when no six-digit rule matched. The "0604" check compares text
                // because toInt would turn that prefix into 604.
                val fFourNumCard = pay.cardNumber.substring(0, 4).toInt()

                if (listOf(6011).contains(fFourNumCard)) {
                    "Discover"
                } else if (listOf(5018,5020,5038,5612,5893,6304,6759,6761,6762,6763,6390).contains(fFourNumCard) || pay.cardNumber.substring(0, 4) ==  "0604") {
                    "Maestro"
                } else if (listOf(4026,4405,4508,4844,4913,4917).contains(fFourNumCard)) {
                    "Visa Electron"
                } else if (fFourNumCard in 2221..2720) {
                    "Master Card"
                } else {
                    // Only the first digit is used here: any number starting with 4 that passed
                    // every check above is plain "Visa".
                    val fThreeNumCard = pay.cardNumber[0].toString().toInt()
                    if (fThreeNumCard == 4) {
                        "Visa"
                    } else {
                        // Two-digit prefixes come last. For example, "5500..." misses every
                        // earlier list and the 2221..2720 range, so 55 gives "Master Card".
                        val fTwoNumCard = pay.cardNumber.substring(0, 2).toInt()
                        if (listOf(30,36,38,39).contains(fTwoNumCard)) {
                            "Diners Club"
                        } else if (listOf(50,51,52,53,54,55).contains(fTwoNumCard)) {
                            "Master Card"
                        } else if (listOf(34,37).contains(fTwoNumCard)) {
                            "American Express"
                        } else if (fTwoNumCard == 60) {
                            "Hipercard"
                        } else {
                            "Outro"
                        }
                    }
                }
            }

            // Keeps the first word of a multi-word name: "Master Card" becomes "Master", "Visa
            // Electron" becomes "Visa" and "Rede Uze" becomes "Rede", while "American Express" is
            // then renamed "Amex".
            if (cardBrand.split(" ").size > 1) {
                cardBrand = cardBrand.split(" ")[0]
                if (cardBrand == "American") {
                    cardBrand = "Amex"
                } else if (cardBrand == "Maestro") {
                    cardBrand = "Master"
                }
            }

            return cardBrand
        }
    }
}
