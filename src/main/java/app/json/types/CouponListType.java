package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Coupon;

/**
 * The generic superclass keeps List of Coupon readable through reflection.
 */
public final class CouponListType extends c0.l.c.f0.a<List<? extends Coupon>> {
}
