/*
 * Turns a Fuel response body into an AppNotice with Gson. Only the Reader overload parses; the
 * String, InputStream and byte overloads return null. The library's default response handling
 * falls back across the overloads until one gives a non-null value, so it ends up reading through
 * Gson with the AppNoticeTypeToken type.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.io.Reader;

public final class AppNoticeConverter implements ResponseDeserializable {
    /**
     * Gson instance given by the caller; only the Reader overload uses it.
     */
    public final Gson gson;

    @Override // c0.k.b.a.b.f0
    public Object deserialize(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(content, "content");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object deserialize(InputStream inputStream) {
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object deserialize(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        return null;
    }

    @Override // c0.k.b.a.b.f0
    public Object deserialize(Reader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The anonymous TypeToken subclass keeps the generic AppNotice type at runtime, which Gson
        // needs to build the target object.
        return this.gson.fromJson(reader, new AppNoticeTypeToken().getType());
    }

    public AppNoticeConverter(Gson gson) {
        this.gson = gson;
    }

    @Override // c0.k.b.a.b.f0
    public Object deserialize(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return ResponseDeserializable.DefaultImpls.deserialize(this, response);
    }
}
