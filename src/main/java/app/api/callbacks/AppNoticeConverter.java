package app.api.callbacks;

import java.io.InputStream;
import java.io.Reader;

/**
 * Only e(Reader) produces a value; it deserializes with the held gson and the AppNotice type
 * recorded by AppNoticeTypeToken.
 */
public final class AppNoticeConverter implements c0.k.b.a.b.f0 {
    public final c0.l.c.k gson;

    @Override // c0.k.b.a.b.f0
    public Object b(String content) {
        o0.r.c.i.f(content, "content");
        o0.r.c.i.f(content, "content");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object c(InputStream inputStream) {
        o0.r.c.i.f(inputStream, "inputStream");
        o0.r.c.i.f(inputStream, "inputStream");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object d(byte[] bytes) {
        o0.r.c.i.f(bytes, "bytes");
        o0.r.c.i.f(bytes, "bytes");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object e(Reader reader) {
        o0.r.c.i.e(reader, "reader");
        // A new token is built on each call, and its b value carries the AppNotice type argument.
        return this.gson.b(reader, new AppNoticeTypeToken().b);
    }

    public AppNoticeConverter(c0.l.c.k gson) {
        this.gson = gson;
    }

    @Override // c0.k.b.a.b.f0
    public Object a(c0.k.b.a.b.c0_2 response) {
        o0.r.c.i.e(response, "response");
        return c0.j.a.a.g.D(this, response);
    }
}
