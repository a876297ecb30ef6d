package app.json.types.crm;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

/**
 * The generic superclass keeps List of OfferCRMPropz readable through reflection.
 */
public final class OfferCRMPropzListType extends c0.l.c.f0.a<List<? extends OfferCRMPropz>> {
}
