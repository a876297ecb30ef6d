package app.api.callbacks;

import java.io.InputStream;
import java.io.Reader;

/**
 * Only the Reader path parses; string, stream and byte inputs always return null.
 */
public final class BrandResponseConverter implements c0.k.b.a.b.f0 {
    public final c0.l.c.k gson;

    public BrandResponseConverter(c0.l.c.k gson) {
        this.gson = gson;
    }

    @Override
    public Object a(c0.k.b.a.b.c0_2 response) {
        o0.r.c.i.f(response, "response");
        return c0.j.a.a.g.D(this, response);
    }

    @Override
    public Object b(String content) {
        o0.r.c.i.f(content, "content");
        o0.r.c.i.f(content, "content");
        return null;
    }

    @Override
    public Object c(InputStream inputStream) {
        o0.r.c.i.f(inputStream, "inputStream");
        o0.r.c.i.f(inputStream, "inputStream");
        return null;
    }

    @Override
    public Object d(byte[] bytes) {
        o0.r.c.i.f(bytes, "bytes");
        o0.r.c.i.f(bytes, "bytes");
        return null;
    }

    @Override
    public Object e(Reader reader) {
        o0.r.c.i.f(reader, "reader");
        c0.l.c.k gson = this.gson;
        BrandTypeToken brandTypeToken = new BrandTypeToken();
        // A new BrandTypeToken on each call gives the parser the Brand type.
        return gson.b(reader, brandTypeToken.b);
    }
}
