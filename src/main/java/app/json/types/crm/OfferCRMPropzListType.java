/*
 * Gives Gson the full generic type for an OfferCRMPropz list.
 */
package app.json.types.crm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

public final class OfferCRMPropzListType extends TypeToken<List<? extends OfferCRMPropz>> {
}
