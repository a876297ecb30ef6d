package app.ui.callbacks;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Handler de retorno da chamada a api para trazer os produtos do banner.
 * Caso sucesso, atualiza as listas de mixes da tela e atualiza os itens da lista de produtos.
 * Caso erro, uma mensagem toast é disparada no contexto.
 */
public final class MixesLoadCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
    public final ProductsActivity owner;

    /**
     * @param owner a activity atual
     */
    public MixesLoadCallback(ProductsActivity owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(List<? extends Mix> first, String second) {
        // Dismissed before branching, so the dialog closes on both success and error.
        CommonUtilsKt.dismissProgressDialog();

        // A null error means success. In that case first must be non-null, because addAll is
        // called on it.
        if (second == null) {
            owner.applyCategoryMode(0);
            owner.bannerMixes.clear();
            owner.bannerMixes.addAll(first);
            owner.productMixes.clear();
            owner.bannerMixes.clear();
            owner.bannerMixes.addAll(first);
            // productMixes ends up holding the same elements as bannerMixes, which are the
            // received mixes.
            owner.productMixes.addAll(owner.bannerMixes);
            // Called only after both lists are filled, so the product list is redrawn from the new
            // mixes.
            owner.refreshProductList();
        } else {
            String message = "Ocorreram erros ao consultar os produtos do banner (" + second + ")";
            // Cancelling the shared toast first makes a new error replace the old one instead of
            // queuing.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(owner, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
