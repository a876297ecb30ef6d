/*
 * Keeps the shopping cart as maps keyed by product id: quantities with their product, preference
 * text and the item's origin. Every change to the cart calls save(), which writes the regular cart
 * to the app database as JSON, and loadCart() rebuilds it from that JSON. getInstance() returns a
 * separate in-memory cart while an order is being edited, and the regular cart otherwise. The
 * other methods turn the maps into JSON, request payloads and totals, and addItem() checks the
 * delivery method's item limit and product stock before adding.
 */
package app.cart

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import app.api.callbacks.CartProblemResolver
import app.api.callbacks.ToastHolder
import app.json.types.OrderDescriptionType
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin
import caltanor.fgl.com.caltanor.model.OrderDescription
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.caltanor.singletons.Order
import caltanor.fgl.com.vasconcelos.R
import org.json.JSONArray
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class CartManager {

    /**
     * Quantity per product id, stored with the product so totals and payloads can be built from
     * this map alone.
     */
    @JvmField
    var cartItems: MutableMap<Int, Pair<Product, Int>> = mutableMapOf()
    /**
     * Per product id: first is the choice picked in the preference dialog, second is the text set
     * by setPreference().
     */
    var itemPreferences: MutableMap<Int, Pair<String?, String?>> = mutableMapOf()
    /**
     * Only the first origin given for a product is kept, because addItem() never overwrites an
     * existing entry.
     */
    var itemOrigins: MutableMap<Int, OrderItemOrigin> = mutableMapOf()
    @JvmField
    var wholesaleMode: Boolean = false


    /**
     * Replaces only the second part of the pair, so a dialog choice made earlier stays in place.
     */
    fun setPreference(preference: String, product: Product) {
        val preferences = itemPreferences[product.id]
        itemPreferences[product.id] = Pair(preferences?.first, preference)
        save()
    }

    fun toJson(): String {

        val list = cartItems.entries.map { entry ->
            mapOf(
                "produto" to entry.value.first.description,
                "ean" to entry.value.first.barcode,
                "preco" to entry.value.first.getPrice(),
                "quantidade_no_carrinho" to entry.value.second)
        }

        return JSONArray(list).toString()
    }

    /**
     * Sums each product's getTotalInCart(); the cart quantity is not multiplied in here.
     */
    fun getTotalPrice(): Double {
        return cartItems.values.sumOf {
            it.first.getTotalInCart()
        }
    }

    fun getQuantity(product: Product): Int {
        return cartItems[product.id]?.second ?: 0
    }

    fun getProducts(): List<Product> {
        return cartItems.values.map { it.first }
    }

    /**
     * Preferences are the pair's two parts joined by a newline, with null shown as empty, so
     * (null, "sem cebola") becomes "\nsem cebola".
     */
    fun getOrderItems(): List<Map<String, Any>> {
        return cartItems.values.map { pair: Pair<Product, Int> ->
            val preferences = itemPreferences[pair.first.id]?.toList()?.joinToString("\n") { it ?: "" } ?: ""
            val totalPrice = pair.first.getTotalInCart()
            var unitPrice = pair.first.getPrice()

            // In wholesale mode the unit price is per single unit: a price of 12.0 with
            // wholesalePackAmount 6 sends 2.0, and no pack amount divides by 1.
            if (wholesaleMode) {
                val packMultiplier = if (pair.first.wholesalePackAmount == null) {
                    1
                } else {
                    pair.first.wholesalePackAmount!!
                }

                unitPrice /= packMultiplier.toDouble()
            }

            val origin = itemOrigins[pair.first.id]
            val originString = origin?.stringValue ?: ""

            mapOf<String, Any>(
                "item_id" to pair.first.id,
                "preferences" to preferences,
                "price" to unitPrice,
                "amount" to pair.second,
                "total_price" to totalPrice,
                "used_crm" to (pair.first.getOfferCRM() != null),
                "origin" to originString
            )
        }
    }


    fun getItemsPayload(): List<Map<String, Any>> {
        return cartItems.values.map {
            mapOf(
                "product_id" to it.first.id,
                "amount" to it.second)
        }
    }

    /**
     * Clears all three maps for the id, so no preference or origin is left behind for a later add.
     */
    fun removeItem(product: Product) {
        val id = product.id
        CartProblemResolver.resolving = false

        cartItems.remove(id)
        itemOrigins.remove(id)
        itemPreferences.remove(id)

        save()
    }

    /**
     * @return Boolean true if the item was removed from the cart
     */
    fun decreaseItem(product: Product, amount: Int): Boolean {
        val result: Boolean
        val id = product.id
        val productQuantity = cartItems[id]?.second ?: 0

        // With 3 in the cart and amount 1, 2 < 1 is false and 2 remain; with 1 in the cart, 0 < 1
        // is true and the item is removed.
        if ((productQuantity - amount) < amount) {
            cartItems.remove(id)
            itemOrigins.remove(id)
            itemPreferences.remove(id)
            CartProblemResolver.resolving = false
            result = true
        } else if (productQuantity != 0) {
            CartProblemResolver.resolving = false
            cartItems[id] = Pair(product, productQuantity - amount)
            result = false
        } else {
            result = false
        }

        save()

        return result
    }

    fun getTotalItemCount(): Int {
        return cartItems.values.sumOf { it.second }
    }

    /**
     * Adiciona um novo item ao carrinho, com uma quantidade especificada.
     *
     * @param product O produto a ser adicionado.
     * @param quantity A quantia do produto a ser adicionada.
     */
    fun addItem(product: Product, context: Context? = null, origin:OrderItemOrigin?, quantity: Int = 1, onComplete: (() -> Unit)? = null) {

        // A limit of 0 (or no delivery method) means no limit, which the second test on the next
        // line checks.
        val maxAmount = Order.getInstance().deliveryMethod?.maxItemsAmount ?: 0

        // The limit counts units across the whole cart: with a limit of 10 and 10 units already
        // added, nothing is added and a toast is shown if a context was given.
        if (getTotalItemCount() >= maxAmount && maxAmount != 0) {
            context?.let {
                val text = it.getText(R.string.maxStockReachedWarning)
                // The previous toast is cancelled first so repeated taps do not queue several
                // warnings.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                ToastHolder.toast = Toast.makeText(it, text, Toast.LENGTH_SHORT)
                ToastHolder.toast?.show()
            }

            save()
            return
        }

        val id = product.id

        // A new product with preference options is added only after the user picks an option, and
        // only if a context is available to show the dialog.
        if (!cartItems.keys.contains(id) && product.preferencesOptions != null && context != null) {
            showPreferenceDialog(context, product) {
                val productQuantity = cartItems[id]?.second ?: 0

                // The stock check runs inside the callback, so it uses the quantity present when
                // the user picks: stock 5 with 4 in the cart rejects adding 2.
                if ((product.stock < productQuantity + quantity)) {
                    val text = context.getText(R.string.maxStockReachedWarning)
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = null
                    ToastHolder.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
                    ToastHolder.toast?.show()
                } else {
                    CartProblemResolver.resolving = false
                    cartItems[id] = Pair(product, productQuantity + quantity)

                    if (itemOrigins[id] == null && origin != null) {
                        itemOrigins[id] = origin
                    }

                    save()
                    // onComplete runs only when the item was actually added, never on a stock or
                    // limit rejection.
                    onComplete?.invoke()
                }
            }
        } else {
            val productQuantity = cartItems[id]?.second ?: 0
            if (product.stock >= productQuantity + quantity) {
                CartProblemResolver.resolving = false
                cartItems[id] = Pair(product, productQuantity + quantity)

                if (itemOrigins[id] == null && origin != null) {
                    itemOrigins[id] = origin
                }

                onComplete?.invoke()
            } else {
                context?.let {
                    val text = it.getText(R.string.maxStockReachedWarning)
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = null
                    ToastHolder.toast = Toast.makeText(it, text, Toast.LENGTH_SHORT)
                    ToastHolder.toast?.show()
                }
            }
        }

        // Runs right after the dialog is shown, before the user picks, so the dialog path also
        // saves again inside its callback.
        save()
    }

    fun getPreference(product: Product): String {
        return itemPreferences[product.id]?.second ?: ""
    }

    fun save() {
        // Gson needs complex map key serialization so the Int-keyed maps of pairs can be read back
        // by loadCart().
        val preferences = CaltanorApplication.getDatabase()
        val builder = GsonBuilder()
        builder.serializeNulls()
        builder.enableComplexMapKeySerialization()
        // Persists the regular cart instance, not the one used while editing an order
        preferences.putString("CURRENT_CART_V7", builder.create().toJson(cartInstance))
    }

    fun getItemCount(): Int = cartItems.size

    /**
     * Esvazia o carrinho de compras.
     */
    fun clear() {
        cartItems.clear()
        itemPreferences.clear()
        itemOrigins.clear()

        save()
    }

    fun showPreferenceDialog(context: Context, product: Product, onComplete: (() -> Unit)?) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(product.preferencesOptions?.question)
        val options = product.preferencesOptions?.options?.toTypedArray()
        builder.setItems(options) { _, which ->

            val preference: String? = "${product.preferencesOptions?.question}: ${product.preferencesOptions?.options?.get(which)}"
            val quantity = itemPreferences[product.id]
            itemPreferences[product.id] = Pair(preference, quantity?.second)
            save()
            onComplete?.invoke()
        }
        val dialog = builder.create()
        dialog.show()
    }

    companion object {

        /**
         * The persisted regular cart, loaded lazily on first use.
         */
        private var cartInstance: CartManager? = null
        /**
         * The cart used while an order is being edited; it is created empty and never read from
         * storage.
         */
        private var instance: CartManager? = null

        @JvmField
        var editingOrder: OrderDescription? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CartManager {
            // Checked on every call, so an editing order saved in storage switches callers to the
            // editing cart.
            loadEditingOrder()

            if (editingOrder != null) {
                if (instance == null) {
                    instance = CartManager()
                }
                return instance!!
            }

            if (cartInstance == null) {
                loadCart()
            }

            return cartInstance!!
        }

        fun loadEditingOrder() {
            if (editingOrder == null) {
                try {
                    // Only read when no editing order is in memory; an empty string means none is
                    // saved, and any parse failure is ignored.
                    val json = CaltanorApplication.getDatabase().getString("CURRENT_EDITING_ORDER_V7")

                    if (json.isNotEmpty()) {
                        editingOrder = Gson().fromJson(json, OrderDescriptionType().type)

                        // Writes the loaded order back to storage through saveEditingOrder(),
                        // which also sets it in memory.
                        saveEditingOrder(editingOrder!!)
                    }
                } catch (e: Exception) {}
            }
        }

        fun loadCart() {
            val json = CaltanorApplication.getDatabase().getString("CURRENT_CART_V7")

            try {
                // An empty string, a null Gson result or any exception each yield a new empty
                // cart, so getInstance() never returns null.
                val gson = if (json.isEmpty()) {
                    CartManager()
                } else {
                    val builder = GsonBuilder()
                    builder.serializeNulls()
                    builder.enableComplexMapKeySerialization()
                    builder.create().fromJson(json, CartManager::class.java) ?: CartManager()
                }
                cartInstance = gson
            } catch (e: Exception) {
                cartInstance = CartManager()
            }
        }

        fun saveEditingOrder(order: OrderDescription?) {
            editingOrder = order
            // Passing null stores an empty string, which loadEditingOrder() treats as no editing
            // order.
            CaltanorApplication.getDatabase().putString("CURRENT_EDITING_ORDER_V7", editingOrder?.toJson() ?: "")
        }
    }
}
