package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.io.Reader;

/**
 * Only the Reader path parses; string, stream and byte inputs always return null.
 */
public final class BrandResponseConverter implements ResponseDeserializable {
    public final Gson gson;

    public BrandResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object a(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        return c0.j.a.a.g.D(this, response);
    }

    @Override
    public Object b(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(content, "content");
        return null;
    }

    @Override
    public Object c(InputStream inputStream) {
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        return null;
    }

    @Override
    public Object d(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        return null;
    }

    @Override
    public Object e(Reader reader) {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        Gson gson = this.gson;
        BrandTypeToken brandTypeToken = new BrandTypeToken();
        // A new BrandTypeToken on each call gives the parser the Brand type.
        return gson.fromJson(reader, brandTypeToken.b);
    }
}
