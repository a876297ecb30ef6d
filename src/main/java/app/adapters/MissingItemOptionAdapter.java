/*
 * Lists missing-item options as radio-button rows in a RecyclerView. Each row shows the option's
 * description as its title and hides the secondary text. A row is checked only when its id equals
 * the option id stored on the shared Order instance. Clicks go through a MissingItemClickListener
 * built from the holder and the option, and the holder carries the onOptionSelected callback given
 * to the constructor.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.MissingItemOption;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

public final class MissingItemOptionAdapter extends RecyclerView.Adapter {
    public final List<MissingItemOption> missingItemOptions;
    public final Function1<MissingItemOption, Unit> onOptionSelected;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkbox_recyclerview_item, viewGroup, false);
        return new MissingItemViewHolder(view, this.onOptionSelected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MissingItemViewHolder missingItemViewHolder = (MissingItemViewHolder) viewHolder;
        MissingItemOption missingItemOption = this.missingItemOptions.get(position);
        TextView textView = (TextView) missingItemViewHolder.view.findViewById(R.id.descriptionTextView);
        // 8 is View.GONE, so the unused description line takes no space in the row.
        textView.setVisibility(8);
        TextView textView2 = (TextView) missingItemViewHolder.view.findViewById(R.id.titleTextView);
        textView2.setText(missingItemOption.getDescription());
        RadioButton radioButton = (AppCompatRadioButton) missingItemViewHolder.view.findViewById(R.id.radioButton);
        int id = missingItemOption.getId();
        // The stored selection is read on every bind, so a change to it shows on a row once that
        // row is rebound.
        Integer missingItemsOptionId = Order.Companion.getInstance().getMissingItemsOptionId();
        // A null stored id leaves the row unchecked; otherwise the row is checked only if its
        // option id matches.
        radioButton.setChecked(missingItemsOptionId != null && id == missingItemsOptionId.intValue());
        ((AppCompatRadioButton) missingItemViewHolder.view.findViewById(R.id.radioButton)).setOnClickListener(new MissingItemClickListener(missingItemViewHolder, missingItemOption));
    }

    @Override
    public int getItemCount() {
        return this.missingItemOptions.size();
    }

    /**
     * The wildcard-typed callback is cast to the exact function type the field holds.
     */
    public MissingItemOptionAdapter(List<MissingItemOption> missingItemOptions, Function1<? super MissingItemOption, Unit> onOptionSelected) {
        this.missingItemOptions = missingItemOptions;
        this.onOptionSelected = (Function1<MissingItemOption, Unit>) onOptionSelected;
    }
}
