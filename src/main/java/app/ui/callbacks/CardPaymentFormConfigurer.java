/*
 * Declares thirteen inputs on the given validation form, each with its view id, a label and a
 * configuring callback, and then binds the pay button to the submit callback. The four card fields
 * (number, CVV, month and year) get new configurators built with this instance, which lets them
 * reach the owner activity and the enabled flag. The nine holder and address fields share static
 * configurators from FieldHintUpdater.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OnlinePaymentActivity;
import caltanor.fgl.com.vasconcelos.R;

import unnamed.FieldHintUpdater;

/**
 * Configurador da validação dos campos do formulário de pagamento com cartão
 * e da ação do botão de pagar.
 */
public final class CardPaymentFormConfigurer extends Lambda<Unit> implements Function1<Form, Unit> {
    /**
     * Activity that the nested field configurators and the submit callback reach through this
     * instance.
     */
    public final OnlinePaymentActivity owner;
    /**
     * Stored for the configurators that receive this instance; the constructor's flag argument is
     * not kept.
     */
    public final boolean enabled;

    /**
     * @param owner a activity atual
     */
    public CardPaymentFormConfigurer(OnlinePaymentActivity owner, boolean flag, boolean enabled) {
        // Arity 1 matches the single Form argument of Function1.
        super(1);
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(Form it) {
        // O último argumento (4) é a máscara dos parâmetros padrão: o valor false é o padrão
        it.input(R.id.creditCardNumberEditText, "Número do cartão", false, new CardNumberFieldConfigurator(this));
        // Month and year are declared as separate inputs, each with its own configurator.
        it.input(R.id.cvcCartao, "CVV", false, new PaymentFormSetup(this));
        it.input(R.id.mesCartao, "Mês", false, new CardFieldsConfigurer(this));
        it.input(R.id.anoCartao, "Ano", false, new SubscriptionCallback(this));
        it.input(R.id.cepEditText, "CEP", false, FieldHintUpdater.zipHint);
        it.input(R.id.cardHolderCPFEditText, "CPF", false, FieldHintUpdater.cpfHint);
        it.input(R.id.cardHolderNameEditText, "Nome", false, FieldHintUpdater.nameOnCardHint);
        it.input(R.id.cardHolderBirthDateEditText, "Data de nascimento", false, FieldHintUpdater.birthDateHint);
        it.input(R.id.streetEditText, "Logradouro", false, FieldHintUpdater.streetHint);
        it.input(R.id.numberEditText, "Número", false, FieldHintUpdater.houseNumberHint);
        it.input(R.id.neighborhoodEditText, "Bairro", false, FieldHintUpdater.neighborhoodHint);
        it.input(R.id.cityEditText, "Cidade", false, FieldHintUpdater.cityHint);
        it.input(R.id.stateEditText, "UF", false, FieldHintUpdater.stateHint);

        // Bound after every input is declared and handed this instance, so the submit callback
        // reaches the same owner as the fields.
        it.submitWith(R.id.payButton, new CardPaymentSubmitCallback(this));
        return Unit.INSTANCE;
    }
}
