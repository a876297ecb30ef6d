package unnamed;

import app.ui.callbacks.EditTextNotBlankMapper2;
import app.ui.callbacks.MultiWordTextPredicate;

public final class ContactFieldHints extends o0.r.c.j implements o0.r.b.l<c0.a.a.d.f.a, o0.m> {
    /**
     * Variant order differs from declaration order: phone is 0, email 1, name 2, date 3.
     */
    public static final ContactFieldHints dateHint = new ContactFieldHints(3);
    public static final ContactFieldHints emailHint = new ContactFieldHints(1);
    public static final ContactFieldHints nameHint = new ContactFieldHints(2);
    public static final ContactFieldHints phoneHint = new ContactFieldHints(0);
    public final int variant;

    public ContactFieldHints(int i) {
        super(1);
        this.variant = i;
    }

    // Each variant configures the hint and validation of one form field.
    @Override
    public final Object d(Object obj) {
        int i = this.variant;
        if (i == 0) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            field.g().b_3 = "Digite seu telefone";
            c0.a.a.c.c.b constraints = field.h();
            // Phone bounds 15 and 16 match RegistrationFieldHints. PersonalFieldHints uses 13 and
            // 14.
            constraints.c(15);
            constraints.d(16);
            constraints.b_3 = "O telefone inserido é inválido";
            return o0.m.a;
        } else if (i == 1) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            field.g().b_3 = "Digite seu email";
            // Email gets only the message below; no predicate is passed here.
            field.f().b_3 = "O email não é válido";
            return o0.m.a;
        } else if (i == 2) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            field.e("Insira seu nome e sobrenome", MultiWordTextPredicate.INSTANCE);
            field.g().b_3 = "Digite seu nome";
            return o0.m.a;
        } else if (i == 3) {
            c0.a.a.d.f.a field = (c0.a.a.d.f.a) obj;
            o0.r.c.i.e(field, "$receiver");
            // The date variant sets no hint text, only the check.
            field.e("Digite uma data válida", EditTextNotBlankMapper2.INSTANCE);
            return o0.m.a;
        } else {
            // Variants outside 0 to 3 raise a NullPointerException.
            throw null;
        }
    }
}
