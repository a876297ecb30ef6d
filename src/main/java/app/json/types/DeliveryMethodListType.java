package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;

/**
 * The generic superclass keeps List of DeliveryMethod readable through reflection.
 */
public final class DeliveryMethodListType extends c0.l.c.f0.a<List<? extends DeliveryMethod>> {
}
