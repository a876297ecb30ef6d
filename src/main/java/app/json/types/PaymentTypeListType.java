package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.PaymentType;

/**
 * The generic superclass keeps List of PaymentType readable through reflection.
 */
public final class PaymentTypeListType extends c0.l.c.f0.a<List<? extends PaymentType>> {
}
