/*
 * Contract for types that expose a nullable name and a loyalty flag.
 */
package app.offers;

public interface Named {
    val name: String?
    val isLoyal: Boolean
}
