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
public final class CardPaymentFormConfigurer extends Lambda implements Function1<Form, Unit> {
    public final OnlinePaymentActivity owner;
    public final boolean enabled;

    /**
     * @param owner a activity atual
     */
    public CardPaymentFormConfigurer(OnlinePaymentActivity owner, boolean flag, boolean enabled) {
        super(1);
        this.owner = owner;
        this.enabled = enabled;
    }

    /**
     * Fields are registered in form order: card number, CVV, month and year, then holder and
     * address. The first four configurators receive this instance. The rest are shared static
     * hints.
     */
    @Override
    public Unit invoke(Form it) {
        // O último argumento (4) é a máscara dos parâmetros padrão: o valor false é o padrão
        Form.a(it, R.id.creditCardNumberEditText, "Número do cartão", false, new CardNumberFieldConfigurator(this), 4);
        Form.a(it, R.id.cvcCartao, "CVV", false, new PaymentFormSetup(this), 4);
        Form.a(it, R.id.mesCartao, "Mês", false, new CardFieldsConfigurer(this), 4);
        Form.a(it, R.id.anoCartao, "Ano", false, new SubscriptionCallback(this), 4);
        Form.a(it, R.id.cepEditText, "CEP", false, FieldHintUpdater.zipHint, 4);
        Form.a(it, R.id.cardHolderCPFEditText, "CPF", false, FieldHintUpdater.cpfHint, 4);
        Form.a(it, R.id.cardHolderNameEditText, "Nome", false, FieldHintUpdater.nameOnCardHint, 4);
        Form.a(it, R.id.cardHolderBirthDateEditText, "Data de nascimento", false, FieldHintUpdater.birthDateHint, 4);
        Form.a(it, R.id.streetEditText, "Logradouro", false, FieldHintUpdater.streetHint, 4);
        Form.a(it, R.id.numberEditText, "Número", false, FieldHintUpdater.houseNumberHint, 4);
        Form.a(it, R.id.neighborhoodEditText, "Bairro", false, FieldHintUpdater.neighborhoodHint, 4);
        Form.a(it, R.id.cityEditText, "Cidade", false, FieldHintUpdater.cityHint, 4);
        Form.a(it, R.id.stateEditText, "UF", false, FieldHintUpdater.stateHint, 4);

        // The pay button is bound last, after every field has been registered.
        it.b(R.id.payButton, new CardPaymentSubmitCallback(this));
        return Unit.INSTANCE;
    }
}
