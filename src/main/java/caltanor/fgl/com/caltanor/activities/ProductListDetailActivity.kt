/*
 * Shows one shopping list passed in the intent, loads its items from the server on every resume,
 * lets the user raise or lower amounts, and sends the edited items back when the screen stops or
 * is left through back. The activity owns a mutable items list that it hands to the adapter.
 * loadList and the AmountChanger callbacks change that list in place and then notify the adapter.
 * skipSave starts true and turns false only after a successful load, so syncList sends nothing
 * until loadList has filled items. A popup menu starts share, user-list, rename and leave requests
 * or opens reminder setup, and ListService at the end forwards the save and product-load calls to
 * MarketItemsFetcher.
 */
package caltanor.fgl.com.caltanor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ProductListAdapter2
import app.ui.callbacks.ListLeaveConfirmHandler
import app.ui.callbacks.ProductListRenameCallback
import app.ui.callbacks.InviteUsersCallback as UserListCallback
import app.ui.callbacks.UserSearchCallback
import app.cart.CartManager
import app.cart.MixLoadCallback as CartProductsCallback
import app.catalog.AlertDialogs
import app.catalog.KeyboardHideListener
import app.catalog.PhoneConfirmListener
import app.catalog.SessionCache
import app.catalog.TextCallback
import app.main.core.base.common.network.CustomerSearchResponseHandler
import app.api.callbacks.ErrorFlowAction as LeaveListResponseHandler
import app.api.callbacks.ResultPayloadHandler as ListItemsResponseHandler
import app.api.callbacks.MarketItemsFetcher
import app.api.callbacks.ResultDispatcher as ListUsersResponseHandler
import app.api.callbacks.ErrorFlowAction as RenameListResponseHandler
import app.api.callbacks.ToastHolder
import app.util.CommonUtilsKt.announceAccessibility
import app.util.buildApiRequest
import app.util.dismissProgressDialog
import app.util.handleBearerRefreshJson as executeRequest
import app.util.CommonUtilsKt.handleViewIntent
import app.util.showProgressDialog
import app.util.toDateString
import app.util.toTimeString
import app.util.unmask
import com.github.kittinunf.fuel.core.Method as w
import com.google.gson.Gson as k
import com.redmadrobot.inputmask.MaskedTextChangedListener as a
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.model.ProductList
import caltanor.fgl.com.caltanor.model.ProductListItem
import caltanor.fgl.com.vasconcelos.R
import org.json.JSONObject

/**
 * Must be started with a ProductList under the extra key "list". onCreate casts that extra
 * directly, so a launch without it fails at once.
 */
class ProductListDetailActivity : AppCompatActivity() {
    
    /**
     * Only used to read the stored "TELEFONE1" value, which is unmasked and sent with save, rename
     * and leave requests.
     */
    private val prefs = CaltanorApplication.getDatabase()
    
    /**
     * Server timestamp of the list's last change, parsed in loadList and printed by refreshHeader.
     */
    private var updatedAt: Date? = null
    /**
     * Server flag from the last load; showMenu adds the end-sharing and view-users entries only
     * while it is true.
     */
    private var shared: Boolean = false
    lateinit var receivedList: ProductList
    @JvmField var skipSave = true
    
    /**
     * The same list object is given to the adapter in onCreate, which is why every change to it is
     * followed by notifyDataSetChanged.
     */
    private var items = mutableListOf<ProductListItem>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.product_list_detail_activity)
        
        receivedList = intent.extras?.get("list") as ProductList
        
        val nomeLista = findViewById<TextView>(R.id.nomeLista)
        nomeLista.setText(receivedList.name)
        
        // The first AmountChanger (op 0) adds one to an item's amount, and the second (op 1) takes
        // one away or removes the item.
        val adapter = ProductListAdapter2(
            items,
            AmountChanger(0, this),
            AmountChanger(1, this)
        )
        
        val listItemsRecyclerView = findViewById<RecyclerView>(R.id.listItemsRecyclerView)
        listItemsRecyclerView.setLayoutManager(LinearLayoutManager(
            applicationContext,
            RecyclerView.VERTICAL,
            false
        ))
        listItemsRecyclerView.setAdapter(adapter)
        // The launch intent goes through handleViewIntent here, and onNewIntent does the same for
        // intents that arrive later.
        handleViewIntent(getIntent(), applicationContext)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleViewIntent(intent, applicationContext)
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the cart, reminder or other screens reloads
        // items from the server and drops unsaved local edits.
        loadList()
    }
    
    override fun onStop() {
        super.onStop()
        // Saving here covers leaving by home or by a new screen, not only by the back button.
        syncList()
    }
    
    /**
     * Shows a blocking progress dialog, requests the list by receivedList.id and dismisses the
     * dialog in the callback whatever the outcome. On success it stores shared, the parsed date
     * and the items, then redraws the header. On error it shows the server message in a toast.
     */
    fun loadList() {
        showProgressDialog(this, "Aguarde...")

        executeRequest(
            buildApiRequest("https://api.shop.example/v2/market_lists/${receivedList.id}"),
            ListItemsResponseHandler { listItems: List<ProductListItem>, shared: Boolean, stringDate: String, erro: String? ->
                dismissProgressDialog()

                if (erro == null) {
                    // XXX accepts an offset written with a colon, such as -03:00.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale("pt", "br"))
                    format.timeZone = TimeZone.getTimeZone("America/Fortaleza")

                    val updatedAt = format.parse(stringDate)

                    this.shared = shared
                    this.updatedAt = updatedAt
                    // Clear then addAll keeps the list object the adapter already holds, instead
                    // of replacing it.
                    this.items.clear()
                    this.items.addAll(listItems)

                    refreshHeader()
                    // Only a list that has loaded is sent back, so a failed load cannot empty it.
                    skipSave = false
                } else {
                    val text = "Ocorreram erros ao consultar sua lista de compras ($erro)"
                    // Any toast still on screen is cancelled and the new one stored in the shared
                    // ToastHolder, so repeated errors replace each other instead of queueing.
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = null
                    val toast = Toast.makeText(this, text, Toast.LENGTH_LONG)
                    ToastHolder.toast = toast
                    toast.show()
                }
            }
        )
    }
    
    /**
     * Looks the views up again on each call. The date line reads "Atualizado em: <date> às
     * <time>". The whole adapter is notified because loadList replaces every item at once.
     */
    fun refreshHeader() {
        val nomeLista = findViewById<TextView>(R.id.nomeLista)
        val lastUpdatedAtTextView = findViewById<TextView>(R.id.lastUpdatedAtTextView)
        val listItemsRecyclerView = findViewById<RecyclerView>(R.id.listItemsRecyclerView)

        nomeLista.setText(this.receivedList.name)
        lastUpdatedAtTextView.setText(
            StringBuilder("Atualizado em: ")
                .append(updatedAt?.toDateString())
                .append(" às ")
                .append(updatedAt?.toTimeString())
                .toString()
        )
        listItemsRecyclerView.adapter?.notifyDataSetChanged()
    }
    
    /**
     * Resolves the current market, then sends the full item list with each product_id and amount,
     * so the server copy becomes whatever is on screen.
     */
    private fun syncList() {
        if (!skipSave) {
            // Current market from the session cache, read from preferences when not cached yet
            val market: Market? = run {
                // A cached market is returned at once. If nothing is cached, the stored JSON is
                // read. A blank stored value returns null and leaves the cache untouched. A parse
                // failure clears the cache and also ends in null.
                if (SessionCache.cachedMarket == null) {
                    try {
                        val preferences = CaltanorApplication.getDatabase()
                        if (preferences.getString("CURRENT_MARKET_V7").length == 0) {
                            return@run null
                        }
                        val json = preferences.getString("CURRENT_MARKET_V7")
                        val parsed: Market? = k().fromJson(json, Market::class.java)
                        SessionCache.cachedMarket = parsed
                        return@run parsed
                    } catch (e: Exception) {
                        SessionCache.cachedMarket = null
                    }
                }
                SessionCache.cachedMarket
            }
            // The save still goes out when no market is found, with orEmpty turning the missing id
            // into a string.
            ListService.saveList(
                id = market?.id.orEmpty(),
                listId = receivedList.id,
                listName = receivedList.name,
                phone = prefs.getString("TELEFONE1").unmask(),
                items = items.map { mapOf("product_id" to it.productId, "amount" to it.amount) },
                save = true,
            )
        }
    }

    override fun onBackPressed() {
        // syncList also runs from onStop, which follows once the activity closes.
        syncList()
        super.onBackPressed()
    }
    
    /**
     * Does nothing but toast when the list is empty. Otherwise it builds a productId-to-amount
     * map, fetches those products for the current market and lets CartProductsCallback put them
     * into the cart before callBack opens CartActivity.
     */
    fun addListToCart(v: View) {
        if (items.size > 0) {
            // toMap keeps the last amount for a repeated product id: items (7, amount 2) and (7,
            // amount 3) give {7=3}.
            val products = items.map {
                it.productId to it.amount
            }.toMap()
        
            showProgressDialog(this, "Aguarde...")
            val cart = CartManager.getInstance()
            // Runs after the products are loaded: it closes the progress dialog shown above and
            // opens the cart screen.
            val callBack = {
                dismissProgressDialog()
                startActivity(Intent(this, CartActivity::class.java))
            }
            // Current market from the session cache, read from preferences when not cached yet
            val market: Market? = run {
                if (SessionCache.cachedMarket == null) {
                    try {
                        val preferences = CaltanorApplication.getDatabase()
                        if (preferences.getString("CURRENT_MARKET_V7").length == 0) {
                            return@run null
                        }
                        val json = preferences.getString("CURRENT_MARKET_V7")
                        val parsed: Market? = k().fromJson(json, Market::class.java)
                        SessionCache.cachedMarket = parsed
                        return@run parsed
                    } catch (e: Exception) {
                        SessionCache.cachedMarket = null
                    }
                }
                SessionCache.cachedMarket
            }
            // Taken from the map keys, so each product id is requested once, even when the list
            // repeats it.
            val productIds = products.map { it.key }.toIntArray()
            ListService.loadProducts(market?.id.orEmpty(), productIds, CartProductsCallback(cart, products, callBack))
        } else {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val toast = Toast.makeText(this, "lista vazia", Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast.show()
        }
    }
    
    /**
     * A null view does nothing. Three entries are always added with orders 0 to 2, and shared
     * lists get two more with orders 3 and 4. After that, the R.menu.product_detail resource is
     * inflated into the same menu.
     */
    fun showMenu(v: View?) {
        v?.let {
            val popup = PopupMenu(this, it)
            val menu = popup.menu
            
            menu.add(R.id.group_lista, R.id.share_list, 0, R.string.share_list)
            menu.add(R.id.group_lista, R.id.rename_list, 1, R.string.rename_list)
            menu.add(R.id.group_lista, R.id.config_reminder, 2, R.string.config_reminder)
            
            if (this.shared) {
                menu.add(R.id.group_lista, R.id.encerrarShare, 3, R.string.encerrarCompartilhar)
                menu.add(R.id.group_lista, R.id.verUsers, 4, R.string.verUsuarios)
            }
            
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.getItemId()) {
                    R.id.share_list -> {
                        // Runs with the phone text collected by the dialog below. The text is
                        // unmasked and used to search customers by phone, and UserSearchCallback
                        // receives the result along with the phone.
                        val compartilharListener = AlertDialogs.Callback { foneArea ->
                            val phone = foneArea.unmask()
                            showProgressDialog(this, "Aguarde...")
                            val callBack = UserSearchCallback(this, phone)
                            executeRequest(
                                buildApiRequest(
                                    "https://api.shop.example/v2/customers/by_phone",
                                    query = mapOf("q" to phone)
                                ),
                                CustomerSearchResponseHandler(callBack)
                            )
                        }

                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        val promptView = layoutInflater.inflate(R.layout.telefone_dialog, null)

                        alertDialogBuilder.setView(promptView)
                        val editArea = promptView.findViewById<EditText>(R.id.editArea)
                        val editNumber = promptView.findViewById<EditText>(R.id.editNumber)

                        // The mask groups input as five digits, a hyphen and four digits. The key
                        // listener allows only digits and the hyphen.
                        val pmask = a("[00000]-[0000]", editNumber)
                        editNumber.keyListener = DigitsKeyListener.getInstance("0123456789-")
                        editNumber.addTextChangedListener(pmask)

                        alertDialogBuilder.setTitle(R.string.buscarAmigo)
                        alertDialogBuilder.setMessage(R.string.digiteNumeroAmigo)
                            .setPositiveButton(R.string.compartilhar,PhoneConfirmListener(editArea, editNumber, compartilharListener, imm))
                            .setNegativeButton(R.string.cancelar, KeyboardHideListener(imm, editArea))

                        val shareListDialog = alertDialogBuilder.create()
                        shareListDialog.show()
                        imm.toggleSoftInput(2, Toast.LENGTH_SHORT)

                        // An accessibility announcement that fails is only logged, so the dialog
                        // stays usable.
                        try {
                            announceAccessibility(this, getResources().getString(R.string.acessibilidadeCompartilharLista))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Fetches the users of this list, and UserListCallback handles the reply.
                    R.id.verUsers -> {
                        showProgressDialog(this, "Aguarde...")
                        val listId = receivedList.id
                        val callBack = UserListCallback(this)
                        executeRequest(
                            buildApiRequest("https://api.shop.example/v2/market_lists/$listId/users"),
                            ListUsersResponseHandler(callBack)
                        )
                    }
                    R.id.rename_list -> {
                        AlertDialogs.showEditDialog(
                            this,
                            getString(R.string.rename_list),
                            getString(R.string.rename_list_message),
                            receivedList.name,
                            TextCallback { requestedName ->
                                val newName = requestedName.trim()
                                val phone = prefs.getString("TELEFONE1").unmask()
                                showProgressDialog(this, "Aguarde...")
                                val listId = receivedList.id
                                val callBack = ProductListRenameCallback(this, newName)
                                val url = "https://api.shop.example/v2/market_lists/$listId"
                                val body = JSONObject(mapOf("phone_number" to phone, "name" to newName)).toString()
                                executeRequest(buildApiRequest(url, w.PATCH, body), RenameListResponseHandler(callBack))
                            }
                        )
                    }
                    R.id.config_reminder -> {
                        // The reminder screen receives only the list id, under "list_id".
                        val intent = Intent(this, ProductListReminderConfigActivity::class.java)
                        intent.putExtra("list_id", receivedList.id)
                        startActivity(intent)
                    }
                    R.id.encerrarShare -> {
                        val phone = prefs.getString("TELEFONE1").unmask()
                        showProgressDialog(this, "Aguarde...")
                        val listId = receivedList.id
                        val callBack = ListLeaveConfirmHandler(this)
                        // Leaving a shared list posts the list id with the user's unmasked phone,
                        // and ListLeaveConfirmHandler handles the reply.
                        val payload = mapOf(
                            "id" to listId,
                            "phone_number" to phone,
                        )
                        val body = JSONObject(payload).toString()
                        executeRequest(
                            buildApiRequest("https://api.shop.example/v2/market_lists/leave", w.POST, body),
                            LeaveListResponseHandler(callBack)
                        )
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                
                true
            }
            popup.menuInflater.inflate(R.menu.product_detail, popup.menu)
            popup.show()
        }
    }
    
    fun refresh(v: View) {
        loadList()
    }

    /**
     * Saves, then calls the superclass back handling directly, which skips this class's
     * onBackPressed and so avoids a second syncList from there.
     */
    fun back(v: View) {
        syncList()
        super.onBackPressed()
    }
    
    /**
     * A callback that changes one item's amount. Op 0 increments, and any other op decrements.
     * Going down from amount 1 or less removes the item, so amount 3 becomes 2 but amount 1
     * disappears. Items are found with indexOf and remove, so lookup depends on ProductListItem
     * equality.
     */
    class AmountChanger(private val op: Int, private val activity: ProductListDetailActivity) : (ProductListItem) -> Unit {
        override fun invoke(item: ProductListItem) {
            when (op) {
                0 -> {
                    val i = activity.items.indexOf(item)
                    // copy builds a new item, which replaces the old one at the same index so the
                    // list keeps its order.
                    activity.items[i] = item.copy(amount = item.amount + 1)
                    activity.findViewById<RecyclerView>(R.id.listItemsRecyclerView).adapter?.notifyDataSetChanged()
                }
                else -> {
                    if (item.amount <= 1) {
                        // remove deletes only the first element equal to the item.
                        activity.items.remove(item)
                    } else {
                        val i = activity.items.indexOf(item)
                        activity.items[i] = item.copy(amount = item.amount - 1)
                    }
                    activity.findViewById<RecyclerView>(R.id.listItemsRecyclerView).adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}

/**
 * The list calls of MarketItemsFetcher under the named arguments this screen uses. A saved list
 * never removes products one by one: products_to_remove goes as null.
 */
private object ListService {
    /**
     * Arguments are passed by position. The two nulls fill MarketItemsFetcher parameters that this
     * screen never sets.
     */
    fun saveList(id: String, listId: Int, listName: String, phone: String, items: List<Map<String, Any>>, save: Boolean) =
        MarketItemsFetcher.instance.saveMarketList(id, listId, listName, phone, items, null, save, null)

    /**
     * A pass-through. The callback receives the fetched products and fills the cart.
     */
    fun loadProducts(marketId: String, productIds: IntArray, callBack: CartProductsCallback) =
        MarketItemsFetcher.instance.fetchItems(marketId, productIds, callBack)
}
