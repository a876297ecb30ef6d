package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;

import caltanor.fgl.com.caltanor.model.Market;

import java.io.InputStream;
import java.io.Reader;

import com.google.gson.Gson;

/**
 * Deserializes a response body into a Market with Gson. Only reader input is parsed; the string,
 * stream and byte overloads yield null.
 */
public final class GsonResponseConverter implements ResponseDeserializable<Market> {

    /**
     * Kept public and final; every parse reuses this one instance.
     */
    public final Gson gson;

    public GsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Market deserialize(Reader reader) {
        return gson.fromJson(reader, new MarketTypeToken().getType());
    }

    @Override
    public Market deserialize(Response response) {
        return ResponseDeserializable.DefaultImpls.deserialize(this, response);
    }

    @Override
    public Market deserialize(String content) {
        return null;
    }

    @Override
    public Market deserialize(InputStream inputStream) {
        return null;
    }

    @Override
    public Market deserialize(byte[] bytes) {
        return null;
    }
}
