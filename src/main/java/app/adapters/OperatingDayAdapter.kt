/*
 * Defines one section of a sectioned RecyclerView for a single operating day: a header with the
 * day's name and one item for each operating time. Each item shows its time range and is colored
 * according to whether the slot is enabled and whether it equals selectedTime. selectedTime is
 * read at bind time, so a change to it appears only after the rows are bound again. Taps on
 * enabled slots go to an OperatingTimeClickListener built from the holder and that slot.
 */
package app.adapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemViewHolder as OperatingDayViewHolder
import app.util.toTimeString
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import kotlinx.android.synthetic.main.schedule_grid_recycle_item.view.*
import kotlinx.android.synthetic.main.section_schedule_header.view.*
import caltanor.fgl.com.caltanor.model.OperatingDay
import caltanor.fgl.com.caltanor.model.OperatingTime
import caltanor.fgl.com.vasconcelos.R

class OperatingDayAdapter(val operatingDay : OperatingDay,
                          context: Context, @JvmField var selectedTime: OperatingTime?,
                          val onTimeSelected: ((operatingTime: OperatingTime) -> Unit)?) : Section(itemConfig()) {

    companion object {
        /**
         * This is a companion function so it can be called in the Section constructor argument,
         * before an instance exists; it supplies the item and header layouts.
         */
        private fun itemConfig(): SectionParameters {
            return SectionParameters.builder()
                    .itemResourceId(R.layout.schedule_grid_recycle_item)
                    .headerResourceId(R.layout.section_schedule_header)
                    .build()
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        with (holder as OperatingDayViewHolder) {
            val title = operatingDay.displayName

            customItemView.headerTextView.text = title
        }
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        // The view is asserted non-null, so a null view throws NullPointerException.
        return OperatingDayViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return OperatingTimeViewHolder(view!!, onTimeSelected)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        with (holder as OperatingTimeViewHolder) {
            // The position is relative to this section and runs from 0 up to
            // getContentItemsTotal() minus 1.
            val time = operatingDay.operatingTimes[position]
            val selected = selectedTime

            val startTime = toTimeString(time.startTime)
            val endTime = toTimeString(time.endTime)

            customItemView.scheduleButton.text = "$startTime às $endTime"

            if (time.enabled) {
                System.out.print(time)

                // Selection is decided by ==, which calls OperatingTime.equals, not by checking
                // for the same instance.
                val isSelected = (time == selected)

                System.out.print(isSelected)

                val selectedColor = (time == selected)
                val whiteColor = ContextCompat.getColor(customItemView.context, R.color.white)
                val appColor = ContextCompat.getColor(customItemView.context, R.color.app_color)

                // A selected slot shows white text on an app-colored card; an unselected enabled
                // slot reverses those colors.
                if (selectedColor) {
                    customItemView.scheduleButton.setTextColor(whiteColor)
                    customItemView.rootCardView.setCardBackgroundColor(appColor)
                } else {
                    customItemView.scheduleButton.setTextColor(appColor)
                    customItemView.rootCardView.setCardBackgroundColor(whiteColor)
                }

                customItemView.setOnClickListener(OperatingTimeClickListener(this, time))
                customItemView.isClickable = true

            } else {
                // A disabled slot is made non-clickable and shown with light gray text on a white
                // card, whatever the value of selectedTime.
                customItemView.isClickable = false

                val whiteColor = ContextCompat.getColor(customItemView.context, R.color.white)
                val disableColor = ContextCompat.getColor(customItemView.context, R.color.lightGray)

                customItemView.scheduleButton.setTextColor(disableColor)
                customItemView.rootCardView.setCardBackgroundColor(whiteColor)
            }
        }
    }

    override fun getContentItemsTotal() : Int {
        // The item count is the number of operating times, which also bounds the positions passed
        // to onBindItemViewHolder.
        return operatingDay.operatingTimes.size
    }
}
