package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared configuration for phone fields; every field given to it gets the same settings and
 * invalid-phone message.
 */
public final class PhoneInvalidConfigurer extends Lambda implements Function1<c0.a.a.d.f.a, Unit> {
    public static final PhoneInvalidConfigurer INSTANCE = new PhoneInvalidConfigurer();

    @Override
    public final Unit invoke(c0.a.a.d.f.a field) {
        o0.r.c.i.e(field, "$receiver");
        c0.a.a.c.c.b lengthAssertion = field.h();
        lengthAssertion.c(15);
        lengthAssertion.d(16);
        lengthAssertion.b_3 = "O telefone inserido é inválido";
        return Unit.INSTANCE;
    }

    public PhoneInvalidConfigurer() {
        super(1);
    }
}
