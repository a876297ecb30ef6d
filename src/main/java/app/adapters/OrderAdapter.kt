/*
 * Lists a fixed set of order summaries, one card per order, showing the number, address, total,
 * delivery window and colored status. The private extension properties let the bind code read the
 * holder's row view and the order's getter values as properties. Rate, card and chat taps pass the
 * order shown in that row to optional callbacks.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.formatPrice
import kotlinx.android.synthetic.main.order_info_recyclerview_item.view.*
import caltanor.fgl.com.caltanor.model.OrderDescription
import caltanor.fgl.com.vasconcelos.R
import java.util.Locale

// The holder keeps its row as `view`; OrderDescription exposes these values as get…() functions.
private val OrderDescriptionViewHolder.customItemView: View get() = view
private val OrderDescription.totalPrice: Double get() = getTotalPrice()
private val OrderDescription.deliveryDateTimeRangeString: String get() = getDeliveryDateTimeRangeString()
private val OrderDescription.deliveryMonthTimeRangeString: String get() = getDeliveryMonthTimeRangeString()

/**
 * chatEnabled is only passed to each holder when it is created; the chat button itself depends on
 * the holder's editable flag.
 */
class OrderAdapter(val orderDescriptions: List<OrderDescription>, val onRateClick: ((OrderDescription) -> Unit)?,
                   val onCardClick: ((OrderDescription) -> Unit)?, val onChatClick: ((OrderDescription) -> Unit)?,
                   val chatEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OrderDescriptionViewHolder) {
            val orderDescription = orderDescriptions[position]
            val idString = "Pedido Nº " + orderDescription.number
            customItemView.orderNumberTextView.text = idString
            // Drive-thru orders show a fixed pickup text instead of the delivery address.
            val addressString = if (orderDescription.isDrivethru) {
                "Retirada em loja"
            } else {
                orderDescription.address
            }
            customItemView.addressTextView.text = addressString
            customItemView.totalPriceTextView.text = formatPrice(orderDescription.totalPrice)
            customItemView.deliveryDateTimeTextView.text = orderDescription.deliveryDateTimeRangeString
            // The month range is uppercased using the device's default locale.
            customItemView.deliveryMonthTimeTextView.text = orderDescription.deliveryMonthTimeRangeString.toUpperCase(Locale.getDefault())

            val statusString = orderDescription.status.displayName

            customItemView.statusTextView.text = statusString

            // The status color is a string that Color.parseColor must accept; an unrecognized
            // string throws IllegalArgumentException.
            val color = Color.parseColor(orderDescription.status.color)
            customItemView.statusTextView.setTextColor(color)

            // The rate button is shown only for orders that can be rated, and its listener
            // captures the order bound to this row.
            if (orderDescription.canRate) {
                customItemView.rateOrderButton.visibility = View.VISIBLE
                customItemView.rateOrderButton.setOnClickListener { onRateClick?.invoke(orderDescription) }
            } else {
                customItemView.rateOrderButton.visibility = View.GONE
            }

            customItemView.cardView.setOnClickListener { onCardClick?.invoke(orderDescription) }

            // The chat button is shown only when the holder is editable and the order allows chat;
            // if either is false, it is hidden.
            if (holder.editable && orderDescription.canChat) {
                customItemView.chatButton.visibility = View.VISIBLE
                customItemView.chatButton.setOnClickListener { onChatClick?.invoke(orderDescription) }
            } else {
                customItemView.chatButton.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(R.layout.order_info_recyclerview_item, parent, false)
        return OrderDescriptionViewHolder(contactView, onRateClick, onCardClick, onChatClick, chatEnabled)
    }

    override fun getItemCount() : Int {
        // The item count is the size of the list passed in at construction.
        return orderDescriptions.size
    }
}
