package app.network;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Request builder of TokenRequestTask. Its Auth-Token header carries the app's decoded credential,
 * whose bytes need not be printable ASCII; OkHttp's addHeader refuses such a value and throws, so
 * the headers added here skip that check (Headers.Builder.addUnsafeNonAscii) and are set on the
 * request when it is built.
 */
final class AuthTokenRequestBuilder extends Request.Builder {
    private final Headers.Builder added = new Headers.Builder();

    @Override
    public Request.Builder addHeader(String name, String value) {
        added.addUnsafeNonAscii(name, value);
        return this;
    }

    @Override
    public Request build() {
        headers(added.build());
        return super.build();
    }
}
