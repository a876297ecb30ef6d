/*
 * Binds one mix to a nested horizontal RecyclerView of its products, with a page indicator
 * attached to it. The nested list is set up once per holder, on the first bind when it has no
 * adapter yet. Later binds reuse that adapter and only update its mix and display mode before
 * refreshing it.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import caltanor.fgl.com.caltanor.model.mixes.Mix
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R
import app.adapters.ProductPagerAdapter as MixViewPagerAdapter
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class MixViewHolder(customItemView: View): RecyclerView.ViewHolder(customItemView) {
    @JvmField
    val rootView: View = customItemView
    /**
     * The list is cleared and refilled in place rather than replaced, so the instance handed to
     * the adapter on the first bind is the same one updated on later binds.
     */
    val products: MutableList<Product> = mutableListOf()

    fun bind(mix: Mix, viewPool : RecyclerView.RecycledViewPool, displayMode: LayoutMode, onMixSelected: ((Mix, Int) -> Unit)?, onProductClick: ((Product) -> Unit)?) {
        products.clear()
        products.addAll(mix.products)

        val rv = rootView.findViewById<RecyclerView>(R.id.viewPager)

        // setHasStableIds runs inside apply, before the adapter is assigned, because RecyclerView
        // rejects that change once an adapter has observers.
        if (rv.adapter == null) {
            rv.adapter = MixViewPagerAdapter(products, mix, displayMode, onMixSelected, onProductClick)
                    .apply { setHasStableIds(true) }
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.isNestedScrollingEnabled = false
            rv.setHasFixedSize(true)

            rootView.findViewById<ScrollingPagerIndicator>(R.id.circleIndicator).attachToPager(rv, RecyclerViewAttacher())
            // Setting the shared pool lets nested lists in different rows reuse one another's item
            // views.
            rv.setRecycledViewPool(viewPool)
        } else {
            val mixViewPagerAdapter = rv.adapter as MixViewPagerAdapter
            mixViewPagerAdapter.mix = mix
            mixViewPagerAdapter.displayMode = displayMode

            rv.adapter?.notifyDataSetChanged()
        }
    }
}
