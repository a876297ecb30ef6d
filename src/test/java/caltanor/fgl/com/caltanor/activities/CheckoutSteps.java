package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import app.StandIn;
import caltanor.fgl.com.vasconcelos.R;

/**
 * The customer's way from the store selection through the catalogue and the cart to the checkout, on the real screens
 * (as StartJobsTest picks a store), shared by the cart, checkout and payment job tests.
 */
final class CheckoutSteps {
    static final String PHONE = "85999990001";
    static final String RICE = "Arroz Branco Tipo 1 5kg";

    private CheckoutSteps() {
    }

    /** Pickup at Vasconcelos Aldeota (drive-thru, anti-fraud app code, no service fee): its catalogue. */
    static ProductsActivity pickup() {
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Retirar na loja", "Vasconcelos Aldeota", "Drive-thru Aldeota");
        return StandIn.top(ProductsActivity.class);
    }

    /** Delivery by Vasconcelos Meireles to Varjota (fee R$ 7,90, service R$ 2,00, Méliuz, cash): its catalogue. */
    static ProductsActivity delivery() {
        StandIn.steps(StandIn.open(AddressActivity.class, null), "CEP=60000000", "Receber em casa", "Varjota", "Meireles",
                "Entrega agendada", "Rua=Rua das Flores", "Número=12", "Confirmar", "OK");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        StandIn.shows(products, "Loja em reforma");
        StandIn.steps(products, "OK");
        return products;
    }

    /** Adds the product with + on its detail screen, back to the catalogue, and opens the cart. */
    static CartActivity cart(ProductsActivity products, String product, int amount) {
        StandIn.steps(products, product);
        ProductDetailActivity detail = StandIn.top(ProductDetailActivity.class);
        for (int i = 0; i < amount; i++) {
            StandIn.steps(detail, "+");
        }
        StandIn.steps(detail, "back");
        StandIn.steps(StandIn.top(ProductsActivity.class), "#cartButton");
        return StandIn.top(CartActivity.class);
    }

    /** Taps the first window of tomorrow's day (every window of tomorrow is still open, whatever the hour). */
    static void tomorrowsFirstWindow(ScheduleActivity schedule) {
        RecyclerView grid = schedule.findViewById(R.id.operatingTimesRecycleView);
        StandIn.shows(schedule, "Amanhã");
        for (int i = 0; i < grid.getChildCount() - 1; i++) {
            TextView header = grid.getChildAt(i).findViewById(R.id.headerTextView);
            if (header != null && header.getText().toString().startsWith("Amanhã")) {
                grid.getChildAt(i + 1).performClick();
                return;
            }
        }
        fail("no window tomorrow");
    }

    /** From the cart: continue, dismiss the special day's notice, tomorrow's first window, phone login: the customer form. */
    static InformationActivity information(CartActivity cart) {
        StandIn.steps(cart, "#cartButton");
        ScheduleActivity schedule = StandIn.top(ScheduleActivity.class);
        StandIn.steps(schedule, "OK");
        tomorrowsFirstWindow(schedule);
        StandIn.steps(schedule, "Continuar", "Telefone=" + PHONE, "Salvar");
        return StandIn.top(InformationActivity.class);
    }

    /** Fills the returning customer's data, continues and accepts the privacy policy: the checkout, its totals shown. */
    static OrderFinalizationActivity checkout(InformationActivity information) {
        StandIn.steps(information, "Nome completo=Maria Souza", "E-mail=maria@mail.example", "CPF=12345678909",
                "Data de nascimento=15041985", "Continuar", "Aceitar");
        return loaded(StandIn.top(OrderFinalizationActivity.class));
    }

    /** Waits until the checkout has its payment types, the friend campaign and the discounts (her friend credit). */
    static OrderFinalizationActivity loaded(OrderFinalizationActivity checkout) {
        StandIn.waitFor(() -> checkout.paymentTypes != null && checkout.friendCampaignInfo != null);
        StandIn.shows(checkout, "Crédito utilizado");
        return checkout;
    }

    /** Types into the field of the dialog on top (fields without a hint or id: the cart note, the cash change). */
    static void typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = field(dialog.getWindow().getDecorView());
        if (field == null) {
            fail("no field in the dialog");
        }
        field.setText(text);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
