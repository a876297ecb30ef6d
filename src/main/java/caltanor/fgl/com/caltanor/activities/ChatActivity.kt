/*
 * Shows one order's chat. It reads the chat id and an optional order number from the intent
 * extras, fills the header, binds `messages` to a RecyclerView and opens an OkHttp WebSocket for
 * the chat. Outgoing text does not go over the socket; it is sent as an HTTP POST, and the send
 * button stays disabled until that request's callback runs. The socket opens in onCreate, closes
 * in onStop, reopens in onRestart, and is replaced in onNewIntent when the chat id changes.
 * Listeners reach the list and its views through getCachedView.
 */
package caltanor.fgl.com.caltanor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChatAdapter
import app.adapters.ChatAdapterItem
import app.api.callbacks.ErrorFlowCallbackAction
import app.api.callbacks.ToastHolder
import app.ui.callbacks.ChatLayoutScrollListener
import app.ui.callbacks.ChatSocketListener
import app.util.CommonUtilsKt.`buildOAuthRequestWithDefaults` as createRequest
import app.util.CommonUtilsKt.handleBearerRefreshJson as enqueueRequest
import com.github.kittinunf.fuel.core.Method as w
import caltanor.fgl.com.vasconcelos.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject
import androidx.appcompat.app.AppCompatActivity as j

class ChatActivity : j() {

    /**
     * Assigned in onCreate and again by openSocket, so it is set before onStop or onNewIntent can
     * close it.
     */
    lateinit var webSocket: WebSocket
    var chatId: Int? = null
    /**
     * The adapter holds this same list, so clearing or appending here changes what the
     * RecyclerView shows once it is notified.
     */
    @JvmField val messages: MutableList<ChatAdapterItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity)

        this.chatId = (intent?.extras?.get("chat_id")) as Int

        (intent?.extras?.get("order_number") as String?)?.let {
            findViewById<TextView>(R.id.orderNumberTextView).text = "Pedido $it"
        } ?: run {
            findViewById<TextView>(R.id.orderNumberTextView).visibility = View.GONE
        }

        var url = "https://chat-api.example/mapp/v1/chats/${this.chatId}"
        // Swaps the scheme for the socket. Every "https" substring is replaced, so chat 7 gives a
        // wss address ending in /chats/7.
        url = url.replace("https", "wss")
        url = app.util.HostSetting.localize(url)

        val request = Request.Builder().url(url).build()
        webSocket = OkHttpClient().newWebSocket(request, ChatSocketListener(this))


        val rv = findViewById<RecyclerView>(R.id.chatRecyclerview)
        val adapter = ChatAdapter(messages)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.addOnLayoutChangeListener(ChatLayoutScrollListener(this))
    }

    fun sendMessage(view: View) {
        val message = findViewById<EditText>(R.id.messageEditText).text.toString()
        // The callback is the only thing that turns the button back on, so a second tap cannot
        // send again while a request is pending.
        view.isEnabled = false
        findViewById<EditText>(R.id.messageEditText).setText("")

        // A missing chat id becomes 0 in the send address.
        val chatId = this.chatId ?: 0

        // Runs with a null error on success, and then it only re-enables the button.
        val callBack: (error: String?) -> Unit = { error ->
            error?.let {
                val text = "Ocorreram erros ao enviar sua mensagem. ($it)"
                // Only one toast is shown at a time
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast = Toast.makeText(this, text, Toast.LENGTH_LONG)
                ToastHolder.toast = toast
                toast?.show()
            }
            view.isEnabled = true
        }

        val url = "https://chat-api.example/mapp/v2/chats/$chatId/send_message"
        val parameters = mapOf("text" to message)
        val json = JSONObject(parameters).toString()
        // The JSON body {"text": message} is posted, and ErrorFlowCallbackAction hands the
        // request's outcome to callBack.
        enqueueRequest(createRequest(url, w.POST, json, null, 4), ErrorFlowCallbackAction(callBack))
    }

    /**
     * The screen's view with this id (the socket listener and the layout listener reach the list
     * through it).
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    fun backButtonClicked(view: View) {
        onBackPressed()
    }


    /**
     * Back from the background (onStop closed the socket): the live messages start again.
     */
    override fun onRestart() {
        super.onRestart()
        openSocket()
    }

    /**
     * Brought to the front for another chat (a push): the header and the socket follow the new chat.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Without a chat id in the new intent, the current chat stays as it is.
        val newChatId = intent.extras?.get("chat_id") as Int? ?: return
        // The same chat arriving again keeps the open socket and the loaded messages.
        if (newChatId == chatId) return
        chatId = newChatId
        val header = findViewById<TextView>(R.id.orderNumberTextView)
        (intent.extras?.get("order_number") as String?)?.let {
            header.text = "Pedido $it"
            // onCreate may have hidden the header, so it is shown again here.
            header.visibility = View.VISIBLE
        } ?: run {
            header.visibility = View.GONE
        }
        // The old chat's socket is closed and its messages dropped before the socket for the new
        // chat opens.
        webSocket.close(1000, "Chat changed")
        messages.clear()
        findViewById<RecyclerView>(R.id.chatRecyclerview).adapter?.notifyDataSetChanged()
        openSocket()
    }

    private fun openSocket() {
        // Same address as onCreate builds.
        val url = app.util.HostSetting.localize("https://chat-api.example/mapp/v1/chats/${this.chatId}".replace("https", "wss"))
        val request = Request.Builder().url(url).build()
        webSocket = OkHttpClient().newWebSocket(request, ChatSocketListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Code 1000 is the normal WebSocket closure code, and onRestart opens a new socket.
        webSocket.close(1000, "Activity Stopped")
    }
}
