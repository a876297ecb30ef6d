package app.ui.callbacks;

/**
 * Holds no state, so one shared INSTANCE serves every form. It sets the CVV prompt, the values 3
 * and 4, and the invalid-CVV message.
 */
public final class CvvFormConfigurer extends o0.r.c.j implements o0.r.b.l<c0.a.a.d.f.a, o0.m> {
   public static final CvvFormConfigurer INSTANCE = new CvvFormConfigurer();

   public CvvFormConfigurer() {
      super(1);
   }

   @Override
   public Object d(Object value) {
      c0.a.a.d.f.a field = (c0.a.a.d.f.a) value;
      o0.r.c.i.e(field, "$receiver");
      field.g().b_3 = "Digite o CVV";
      c0.a.a.c.c.b length = field.h();
      length.c(3);
      length.d(4);
      length.b_3 = "O CVV digitado \u00e9 inv\u00e1lido";
      return o0.m.a;
   }
}
