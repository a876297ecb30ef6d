/*
 * Gives Gson the full generic type for a list of coupons.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Coupon;

public final class CouponListType extends TypeToken<List<? extends Coupon>> {
}
