package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MissingItemOptionAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.caltanor.model.MissingItemOption;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Handler para o retorno da consulta das opções para itens em falta.
 * Se a consulta falhar ou não trouxer opções, as opções antigas são mostradas
 * e as opções do pedido são limpas; caso contrário, as opções enviadas pela API
 * passam a ser apresentadas.
 * Escolher uma opção define a opção no pedido.
 */
public final class MissingItemsOptionsCallback extends Lambda<Unit> implements Function2<List<? extends MissingItemOption>, String, Unit> {
    public final InformationActivity owner;

    /**
     * @param owner a activity atual
     */
    public MissingItemsOptionsCallback(InformationActivity owner) {
        super(2);
        this.owner = owner;
    }

    /**
     * second carries an error. A non-null error, a null list or an empty list all take the
     * fallback path and show the old options.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(List<? extends MissingItemOption> first, String second) {
        if (second != null || first == null || first.isEmpty()) {
            owner._$_findCachedViewById(R.id.missingItemsOldContainer).setVisibility(View.VISIBLE);
            owner._$_findCachedViewById(R.id.missingItemsOldTitle).setVisibility(View.VISIBLE);
            owner._$_findCachedViewById(R.id.missingItemsOptionsLinearLayout).setVisibility(View.GONE);
            // Id, description and preference (0) are reset together, so the order keeps no choice
            // from options that are no longer shown.
            Order.Companion.getInstance().setMissingItemsOptionId(null);
            Order.Companion.getInstance().setMissingItemsOption(null);
            Order.Companion.getInstance().setMissingItemsPreference(0);
        } else {
            owner._$_findCachedViewById(R.id.missingItemsOldContainer).setVisibility(View.GONE);
            owner._$_findCachedViewById(R.id.missingItemsOldTitle).setVisibility(View.GONE);
            owner._$_findCachedViewById(R.id.missingItemsOptionsLinearLayout).setVisibility(View.VISIBLE);

            // The cast only narrows the wildcard list type, because the elements are already
            // MissingItemOption.
            MissingItemOptionAdapter adapter = new MissingItemOptionAdapter((List<MissingItemOption>) first, option -> {
                Order.Companion.getInstance().setMissingItemsOptionId(option.getId());
                Order.Companion.getInstance().setMissingItemsOption(option.getDescription());
                // The adapter is looked up again from the view and every row is redrawn, so the
                // new selection is rendered.
                RecyclerView.Adapter<?> current = ((RecyclerView) owner._$_findCachedViewById(R.id.missingItemsOptionsRecyclerView)).getAdapter();
                if (current != null) {
                    current.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            });
            ((RecyclerView) owner._$_findCachedViewById(R.id.missingItemsOptionsRecyclerView)).setAdapter(adapter);
        }
        return Unit.INSTANCE;
    }

}
