/*
 * Gives Gson the full generic type for a PaymentType list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.PaymentType;

public final class PaymentTypeListType extends TypeToken<List<? extends PaymentType>> {
}
