package app.offers

/**
 * Gives offer sources a name to report alongside loaded offers.
 * The CRM customers implement it with properties: name (shown as "Olá, name") and isLoyal (whether
 * the customer is in the loyalty club). Java reads them as getName() and isLoyal().
 */
interface Named {
    val name: String?
    val isLoyal: Boolean
}
