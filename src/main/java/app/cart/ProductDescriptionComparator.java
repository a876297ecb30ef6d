package app.cart;

import java.util.Comparator;

import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductDescriptionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return c0.n.a.a.b.a.l.a.m(((Product) ((o0.f) t).c).getDescription(), ((Product) ((o0.f) t2).c).getDescription());
    }
}
