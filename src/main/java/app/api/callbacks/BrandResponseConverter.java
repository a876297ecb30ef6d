/*
 * Turns an HTTP response into a Brand for Fuel by parsing JSON with the supplied Gson. The
 * Response overload defers to Fuel's default implementation, which uses the typed overloads. Of
 * these, only the Reader overload parses; it uses BrandTypeToken to give Gson the target type,
 * while the String, InputStream and byte[] overloads return null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.model.Brand;

import java.io.InputStream;
import java.io.Reader;

public final class BrandResponseConverter implements ResponseDeserializable<Brand> {
    public final Gson gson;

    public BrandResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Brand deserialize(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        return ResponseDeserializable.DefaultImpls.deserialize(this, response);
    }

    @Override
    public Brand deserialize(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(content, "content");
        return null;
    }

    @Override
    public Brand deserialize(InputStream inputStream) {
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        return null;
    }

    @Override
    public Brand deserialize(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        return null;
    }

    @Override
    public Brand deserialize(Reader reader) {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        Gson gson = this.gson;
        BrandTypeToken brandTypeToken = new BrandTypeToken();
        // Gson returns null for an empty reader, so an empty body yields a null Brand instead of
        // an exception.
        return gson.fromJson(reader, brandTypeToken.getType());
    }
}
