package unnamed;

import app.ui.callbacks.CardNumberLuhnValidator;
import app.ui.callbacks.CardPrefixChecker;

public final class CardNumberErrorSetter extends o0.r.c.j implements o0.r.b.l<c0.a.a.d.f.a, o0.m> {
    /**
     * cardNumberLengthRule is variant 1, which adds the Luhn validator. cardNumberRule is variant
     * 0, the prefix check.
     */
    public static final CardNumberErrorSetter cardNumberLengthRule = new CardNumberErrorSetter(1);
    public static final CardNumberErrorSetter cardNumberRule = new CardNumberErrorSetter(0);
    public final int variant;

    public CardNumberErrorSetter(int i) {
        super(1);
        this.variant = i;
    }

    // Each variant adds one card number check to the field.
    @Override
    public final Object d(Object obj) {
        int i = this.variant;
        if (i == 0) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            // Both variants use the same message, so the shown error does not tell which check
            // failed.
            field.e("O número do cartão é inválido", CardPrefixChecker.INSTANCE);
            return o0.m.a;
        } else if (i == 1) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            field.e("O número do cartão é inválido", CardNumberLuhnValidator.INSTANCE);
            return o0.m.a;
        } else {
            throw null;
        }
    }
}
