/*
 * Lists the payment types passed in the "payment_types" extra, grouped by PaymentType.groupByKind,
 * and hands taps to PaymentTypeClickHandler. returnPaymentType is the route back to the caller: it
 * sets a result carrying the chosen type.
 */
package caltanor.fgl.com.caltanor.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PaymentTypeAdapter
import app.ui.callbacks.PaymentTypeClickHandler
import java.io.Serializable
import kotlinx.android.synthetic.main.payment_types_activity.*
import caltanor.fgl.com.caltanor.model.PaymentType
import caltanor.fgl.com.vasconcelos.R

class PaymentTypesActivity : AppCompatActivity() {
    companion object {
        const val NONE = 0

        @JvmStatic
        fun returnPaymentType(activity: PaymentTypesActivity, paymentType: PaymentType, index: Int? = null) {
            val returnIntent = Intent()
            returnIntent.putExtra("payment_type", paymentType)
            returnIntent.putExtra("parcels", null as Serializable?)
            activity.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        }
    }
    /**
     * Filled once in onCreate, keeping the types in the order they were passed.
     */
    val paymentTypes = mutableListOf<PaymentType>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_types_activity)
        paymentTypes.addAll(intent?.extras?.get("payment_types") as List<PaymentType>)

        val paymentTypeListItems = PaymentType.groupByKind(paymentTypes)
        paymentTypesRecyclerView.adapter = PaymentTypeAdapter(paymentTypeListItems, PaymentTypeClickHandler(this))
        paymentTypesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    fun back(view: View) {
        onBackPressed()
    }
}
