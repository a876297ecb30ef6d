package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;

import java.io.InputStream;
import java.io.Reader;

import com.google.gson.Gson;

/**
 * Deserializes a response body into a Market with Gson. Only reader input is parsed; the string,
 * stream and byte overloads yield null.
 */
public final class GsonResponseConverter implements ResponseDeserializable {

    /**
     * Kept public and final; every parse reuses this one instance.
     */
    public final Gson gson;

    public GsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object e(Reader reader) {
        return gson.fromJson(reader, new MarketTypeToken().getType());
    }

    @Override
    public Object a(Response response) {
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
