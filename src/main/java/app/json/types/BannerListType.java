package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Banner;

/**
 * The generic superclass keeps List of Banner readable through reflection.
 */
public final class BannerListType extends c0.l.c.f0.a<List<? extends Banner>> {
}
