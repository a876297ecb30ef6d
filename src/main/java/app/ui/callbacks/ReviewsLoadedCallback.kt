/*
 * Shows the brand info container when reviews arrive, then either toasts the error or fills the
 * reviews list with reviews whose text is not blank.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ReviewAdapter
import app.api.callbacks.ToastHolder
import app.util.dismissProgressDialog
import caltanor.fgl.com.caltanor.activities.BrandInfoActivity
import caltanor.fgl.com.caltanor.model.Review
import caltanor.fgl.com.vasconcelos.R

/**
 * Hides the progress dialog on the BrandInfoActivity, filters out reviews
 * with blank text and wires the results into the RecyclerView.
 */
internal class ReviewsLoadedCallback(
    private val activity: BrandInfoActivity,
) : (List<Review>?, String?) -> Unit {

    override fun invoke(result: List<Review>?, expectedError: String?) {
        dismissProgressDialog()
        // The container becomes visible on both the success path and the error path.
        activity.findViewById<ConstraintLayout>(R.id.infoContainer).visibility = View.VISIBLE
        // Either an error message or a missing list sends control to the error path.
        if (expectedError != null || result == null) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val toast = Toast.makeText(activity, expectedError, Toast.LENGTH_LONG)
            ToastHolder.toast = toast
            toast?.show()
        } else {
            // Text that is empty after trimming is dropped; for example, "  " is removed but " ok
            // " stays.
            val filtered = result.filter { it.text.trim().isNotEmpty() }
            val adapter = ReviewAdapter(filtered)
            // A vertical divider is drawn between rows.
            activity.findViewById<RecyclerView>(R.id.reviewsRecyclerView).addItemDecoration(
                DividerItemDecoration(activity, DividerItemDecoration.VERTICAL),
            )
            // The list renders only once a layout manager is set, which happens right after the
            // adapter is assigned.
            activity.findViewById<RecyclerView>(R.id.reviewsRecyclerView).adapter = adapter
            activity.findViewById<RecyclerView>(R.id.reviewsRecyclerView).layoutManager =
                LinearLayoutManager(activity)
        }
    }
}
