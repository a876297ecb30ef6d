package app.api.callbacks;

import java.io.InputStream;
import java.io.Reader;

import com.google.gson.Gson;

/**
 * Deserializes a response body into a Market with Gson. Only reader input is parsed; the string,
 * stream and byte overloads yield null.
 */
public final class GsonResponseConverter implements c0.k.b.a.b.f0 {

    /**
     * Kept public and final; every parse reuses this one instance.
     */
    public final Gson gson;

    public GsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object e(Reader reader) {
        return gson.fromJson(reader, new MarketTypeToken().b);
    }

    @Override
    public Object a(c0.k.b.a.b.c0_2 response) {
        return c0.j.a.a.g.D(this, response);
    }

    @Override
    public Object b(String content) {
        return null;
    }

    @Override
    public Object c(InputStream inputStream) {
        return null;
    }

    @Override
    public Object d(byte[] bytes) {
        return null;
    }
}
