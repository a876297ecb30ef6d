/*
 * Static helpers shared across the app: builders for Fuel HTTP requests that add JSON headers and
 * one of several authorization schemes, IPv6 and host-name canonicalization, conversion of
 * org.json values into plain maps and lists, pt-BR date, number and phone formatting, RSA
 * encryption of map values, and small Android UI and logging utilities. Every request builder
 * funnels into createRequest, which picks the Fuel call for the method and sets the JSON headers.
 * toCanonicalHost relies on decodeIpv6 for colon-containing hosts. encrypted reads the market from
 * SessionCache or preferences and runs each value through decodePublicKey and encrypt. The static
 * progressDialog is the one piece of state shared by the three dialog helpers.
 */
package app.util;

import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.result.Result;
import com.google.gson.Gson;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;

import com.google.android.material.textfield.TextInputLayout;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.SplashActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONArray;
import org.json.JSONObject;

import okio.Sink;
import okio.Source;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okhttp3.internal.Util;

public final class CommonUtilsKt {
    /**
     * Holds only the dialog from the most recent createProgressDialog or showProgressDialog call,
     * since each call overwrites it, so dismissProgressDialog can only reach that latest dialog.
     */
    public static ProgressDialog progressDialog;

    /**
     * Builds a JSON request that sends token in the tokenAutenticacao header when it is not null.
     * Bits of mask pick defaults: 2 forces GET and 4 forces a null body. The list argument never
     * reaches createRequest, which always gets null here.
     */
    public static Request buildIzioRequest$default(String $this$izioRequest, String token, Method method, String body, List list, int mask) {
        if ((mask & 2) != 0) {
            method = Method.GET;
        }
        if ((mask & 4) != 0) {
            body = null;
        }
        int listMask = mask & 8;
        Intrinsics.checkNotNullParameter($this$izioRequest, "$this$izioRequest");
        Intrinsics.checkNotNullParameter(method, "method");
        // This sets a flag on the shared FuelManager instance, so the setting stays in force for
        // every later request built through that instance, not just this one.
        FuelManager.Companion.getInstance().setForceMethods(true);
        Request request = createRequest($this$izioRequest, method, null).header("Content-Type", "application/json").header("Accept", "application/json");
        if (token != null) {
            request.header("tokenAutenticacao", token);
        }
        int ordinal = method.ordinal();
        // The body is attached only for ordinals 2, 3 and 7, which createRequest sends as POST,
        // PUT and PATCH. Under any other method a non-null body is not sent.
        if ((ordinal == 2 || ordinal == 3 || ordinal == 7) && body != null) {
            request.body(body, Charsets.UTF_8);
        }
        return request;
    }

    /**
     * Same shape as buildIzioRequest$default, but a non-null token goes into a Bearer
     * Authorization header, and the shared FuelManager flag is left alone.
     */
    public static Request buildMercafacilRequest$default(String $this$mercafacilRequest, String token, Method method, String body, List list, int mask) {
        if ((mask & 2) != 0) {
            method = Method.GET;
        }
        if ((mask & 4) != 0) {
            body = null;
        }
        int listMask = mask & 8;
        Intrinsics.checkNotNullParameter($this$mercafacilRequest, "$this$mercafacilRequest");
        Intrinsics.checkNotNullParameter(method, "method");
        Request request = createRequest($this$mercafacilRequest, method, null).header("Content-Type", "application/json").header("Accept", "application/json");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        int ordinal = method.ordinal();
        if ((ordinal == 2 || ordinal == 3 || ordinal == 7) && body != null) {
            request.body(body, Charsets.UTF_8);
        }
        return request;
    }

    /**
     * The mask bits sit one place higher than in the other builders because of the extra
     * credential parameter: 4 forces GET, 8 drops the body and 0x10 drops the parameter list.
     * Unlike the Izio and Mercafacil builders, the list is passed on to createRequest.
     */
    public static Request buildPropzRequest$default(String $this$propzRequest, String username, String password, Method method, String body, List list, int mask) {
        if ((mask & 4) != 0) {
            method = Method.GET;
        }
        if ((mask & 8) != 0) {
            body = null;
        }
        List params = (mask & 0x10) != 0 ? null : list;
        Intrinsics.checkNotNullParameter($this$propzRequest, "$this$propzRequest");
        Intrinsics.checkNotNullParameter(method, "method");
        // Example: username "user" and password "pw" give "user:pw", whose UTF-8 bytes encode to
        // "dXNlcjpwdw==", and the header becomes "Basic dXNlcjpwdw==".
        String credentials = username + ":" + password;
        byte[] bytes = credentials.getBytes(Charsets.UTF_8);
        // Basic auth credentials, encoded without line breaks
        String encodeToString = Base64.encodeToString(bytes, 2);
        Request request = createRequest($this$propzRequest, method, params).header("Content-Type", "application/json").header("Accept", "application/json");
        request.header("Authorization", "Basic " + encodeToString);
        int ordinal = method.ordinal();
        if ((ordinal == 2 || ordinal == 3 || ordinal == 7) && body != null) {
            request.body(body, Charsets.UTF_8);
        }
        return request;
    }

    /**
     * Ordinal 0 uses httpGet and 2 uses httpPost. Ordinals 3, 4 and 7 go through
     * FuelManager.request as PUT, DELETE and PATCH, and any other method is passed to
     * FuelManager.request unchanged. Before any of this, the path is run through
     * HostSetting.localize. The list becomes Fuel's parameter list for the chosen method.
     */
    public static final Request createRequest(String path, Method method, List<? extends Pair<String, ? extends Object>> list) {
        Request request;
        path = HostSetting.localize(path);
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            request = FuelKt.httpGet(path, list);
        } else if (ordinal == 7) {
            FuelManager manager = FuelManager.Companion.getInstance();
            request = manager.request(Method.PATCH, path, list);
        } else if (ordinal == 2) {
            request = FuelKt.httpPost(path, list);
        } else if (ordinal == 3) {
            FuelManager manager = FuelManager.Companion.getInstance();
            request = manager.request(Method.PUT, path, list);
        } else if (ordinal == 4) {
            FuelManager manager = FuelManager.Companion.getInstance();
            request = manager.request(Method.DELETE, path, list);
        } else {
            request = FuelManager.Companion.getInstance().request(method, path, list);
        }
        // Every request built here leaves with JSON Content-Type and Accept headers. The builder
        // methods set the same two headers again on the returned request.
        return request.header("Content-Type", "application/json").header("Accept", "application/json");
    }

    /**
     * Returns the index of the first segment whose directory entry is at least pos + 1, using a
     * binary search over the segment entries of the directory. Example: with entries 3, 7, 10 and
     * pos 5, the search target is 6. Mid 1 holds 7, which is above 6, so high becomes 0. Mid 0
     * holds 3, which is below 6, so low becomes 1. The loop ends with index -2, and ~(-2) returns
     * segment 1.
     */
    public static final int segment(okio.SegmentedByteString $this$segment, int pos) {
        Intrinsics.checkParameterIsNotNull($this$segment, "$this$segment");
        int[] directory = $this$segment.getDirectory$okio();
        int value = pos + 1;
        // high is derived from the segment count, so only the first segments.length entries of the
        // directory take part in the search.
        int size = $this$segment.getSegments$okio().length;
        int high = size - 1;
        int low = 0;
        // Binary search for the segment that holds the byte at pos
        while (true) {
            int index;
            if (low <= high) {
                index = (low + high) >>> 1;
                int midValue = directory[index];
                if (midValue < value) {
                    low = index + 1;
                    continue;
                }
                if (midValue > value) {
                    high = index - 1;
                    continue;
                }
            } else {
                // On a miss, -low - 1 encodes the insertion point, and the return below turns it
                // back into low with ~. An exact hit returns its index directly.
                index = -low - 1;
            }
            return index < 0 ? ~index : index;
        }
    }

    /**
     * From API 29 (Android 10) the filter is a BlendModeColorFilter, and on older versions it goes
     * through the PorterDuff overload. Both switches depend on the ordinal order of
     * ColorBlendMode, so any added or reordered constant must be mirrored in both switches. An
     * ordinal with no case throws NoWhenBranchMatchedException.
     */
    public static final void setColorFilter(Drawable $this$setColorFilter, int color, ColorBlendMode mode) {
        Intrinsics.checkNotNullParameter($this$setColorFilter, "$this$setColorFilter");
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (Build.VERSION.SDK_INT >= 29) {
            BlendMode blendMode;
            switch (mode.ordinal()) {
                case 0:
                    blendMode = BlendMode.CLEAR;
                    break;
                case 1:
                    blendMode = BlendMode.SRC;
                    break;
                case 2:
                    blendMode = BlendMode.DST;
                    break;
                case 3:
                    blendMode = BlendMode.SRC_OVER;
                    break;
                case 4:
                    blendMode = BlendMode.DST_OVER;
                    break;
                case 5:
                    blendMode = BlendMode.SRC_IN;
                    break;
                case 6:
                    blendMode = BlendMode.DST_IN;
                    break;
                case 7:
                    blendMode = BlendMode.SRC_OUT;
                    break;
                case 8:
                    blendMode = BlendMode.DST_OUT;
                    break;
                case 9:
                    blendMode = BlendMode.SRC_ATOP;
                    break;
                case 10:
                    blendMode = BlendMode.DST_ATOP;
                    break;
                case 11:
                    blendMode = BlendMode.XOR;
                    break;
                case 12:
                    blendMode = BlendMode.DARKEN;
                    break;
                case 13:
                    blendMode = BlendMode.LIGHTEN;
                    break;
                case 14:
                    blendMode = BlendMode.MULTIPLY;
                    break;
                case 15:
                    blendMode = BlendMode.SCREEN;
                    break;
                // Ordinal 16 maps to BlendMode.PLUS here and to PorterDuff.Mode.ADD in the pre-29
                // branch.
                case 16:
                    blendMode = BlendMode.PLUS;
                    break;
                case 17:
                    blendMode = BlendMode.OVERLAY;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            $this$setColorFilter.setColorFilter(new BlendModeColorFilter(color, blendMode));
        } else {
            PorterDuff.Mode porterDuffMode;
            switch (mode.ordinal()) {
                case 0:
                    porterDuffMode = PorterDuff.Mode.CLEAR;
                    break;
                case 1:
                    porterDuffMode = PorterDuff.Mode.SRC;
                    break;
                case 2:
                    porterDuffMode = PorterDuff.Mode.DST;
                    break;
                case 3:
                    porterDuffMode = PorterDuff.Mode.SRC_OVER;
                    break;
                case 4:
                    porterDuffMode = PorterDuff.Mode.DST_OVER;
                    break;
                case 5:
                    porterDuffMode = PorterDuff.Mode.SRC_IN;
                    break;
                case 6:
                    porterDuffMode = PorterDuff.Mode.DST_IN;
                    break;
                case 7:
                    porterDuffMode = PorterDuff.Mode.SRC_OUT;
                    break;
                case 8:
                    porterDuffMode = PorterDuff.Mode.DST_OUT;
                    break;
                case 9:
                    porterDuffMode = PorterDuff.Mode.SRC_ATOP;
                    break;
                case 10:
                    porterDuffMode = PorterDuff.Mode.DST_ATOP;
                    break;
                case 11:
                    porterDuffMode = PorterDuff.Mode.XOR;
                    break;
                case 12:
                    porterDuffMode = PorterDuff.Mode.DARKEN;
                    break;
                case 13:
                    porterDuffMode = PorterDuff.Mode.LIGHTEN;
                    break;
                case 14:
                    porterDuffMode = PorterDuff.Mode.MULTIPLY;
                    break;
                case 15:
                    porterDuffMode = PorterDuff.Mode.SCREEN;
                    break;
                case 16:
                    porterDuffMode = PorterDuff.Mode.ADD;
                    break;
                case 17:
                    porterDuffMode = PorterDuff.Mode.OVERLAY;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            $this$setColorFilter.setColorFilter(color, porterDuffMode);
        }
    }

    /**
     * Thin wrapper over Okio.sink for writing to the socket. source below does the same for
     * reading.
     */
    public static final Sink sink(Socket $this$sink) throws IOException {
        Intrinsics.checkParameterIsNotNull($this$sink, "$this$sink");
        return Okio.sink($this$sink);
    }

    public static final Source source(Socket $this$source) throws IOException {
        Intrinsics.checkParameterIsNotNull($this$source, "$this$source");
        return Okio.source($this$source);
    }

    /**
     * Copies each map entry into a Bundle under its key, picking the put method by the value's
     * runtime type. Bit 1 of mask replaces the bundle argument with a new empty Bundle. Otherwise
     * the given bundle is filled and returned, keeping any entries it already had.
     */
    public static Bundle toBundle(Map toBundle, Bundle bundle, int mask) {
        if ((mask & 1) != 0) {
            bundle = new Bundle();
        }
        Intrinsics.checkNotNullParameter(toBundle, "$this$toBundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        for (Map.Entry entry : (Set<Map.Entry>) toBundle.entrySet()) {
            // Keys are cast to String, so a map with any other key type fails with
            // ClassCastException on the first such entry.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A null value becomes empty text, so the key is still present and is stored through
            // putCharSequence.
            if (value == null) {
                value = "";
            }
            // The order of the checks matters. Parcelable is tested before Serializable, so a
            // class implementing both is parcelled. Integer, Long, Double and Boolean have no
            // branch of their own and, being Serializable, end up in putSerializable.
            if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else {
                // A value of any other type is stored as empty text rather than skipped, so the
                // key always appears in the bundle.
                bundle.putCharSequence(key, "");
            }
        }
        return bundle;
    }

    /**
     * Returns a canonical host string, or null when the input is not a valid IP literal or host
     * name. Any colon sends the input down the IPv6 path, and surrounding brackets are excluded
     * from the range given to decodeIpv6.
     */
    public static final String toCanonicalHost(String $this$toCanonicalHost) {
        Intrinsics.checkParameterIsNotNull($this$toCanonicalHost, "$this$toCanonicalHost");
        if (StringsKt.contains($this$toCanonicalHost, ":", false)) {
            InetAddress inetAddress;
            if (StringsKt.startsWith($this$toCanonicalHost, "[", false) && StringsKt.endsWith($this$toCanonicalHost, "]", false)) {
                inetAddress = decodeIpv6($this$toCanonicalHost, 1, $this$toCanonicalHost.length() - 1);
            } else {
                inetAddress = decodeIpv6($this$toCanonicalHost, 0, $this$toCanonicalHost.length());
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups, which is written as "::"
                    int longestRunOffset = -1;
                    int longestRunLength = 0;
                    int runEnd;
                    // Runs are scanned two bytes, one group, at a time. A run must span at least
                    // two groups (4 bytes) to qualify, and among equal lengths the first run wins
                    // because the comparison is strict. After each run, start jumps past the run
                    // and the non-zero group that ended it.
                    for (int start = 0; start < address.length; start = runEnd + 2) {
                        for (runEnd = start; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - start;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = start;
                            longestRunLength = runLength;
                        }
                    }
                    // Example: 2001:0db8:0:0:0:0:0:1 has a 10-byte zero run at offset 4. The loop
                    // writes 2001, then :db8, then a colon, jumps to byte 14, and writes :1,
                    // giving 2001:db8::1. Byte 58 is the ASCII colon.
                    Buffer result = new Buffer();
                    int pos = 0;
                    while (pos < address.length) {
                        if (pos == longestRunOffset) {
                            result.writeByte(58);
                            pos += longestRunLength;
                            // When the run reaches the end, a second colon is written so the text
                            // ends in ::, as in 1::. A run at offset 0 gets its second colon from
                            // the next group's separator, giving ::1.
                            if (pos == 16) {
                                result.writeByte(58);
                            }
                            continue;
                        }
                        if (pos > 0) {
                            result.writeByte(58);
                        }
                        byte high = address[pos];
                        byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
                        // Each group is written as hex without leading zeros, so 0x0db8 comes out
                        // as db8.
                        result.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[pos + 1] & 0xff);
                        pos += 2;
                    }
                    return result.readUtf8();
                }
                // An IPv4-mapped address comes back from InetAddress.getByAddress as a 4-byte
                // Inet4Address, and it is returned in dotted form.
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + $this$toCanonicalHost + "'");
                }
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            // Names that are not IP literals are converted to ASCII, with punycode for
            // internationalized labels. They are then lowercased with Locale.US so the result does
            // not depend on the device locale.
            String ascii = IDN.toASCII($this$toCanonicalHost);
            String lowerCase = ascii.toLowerCase(Locale.US);
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean invalid = false;
            int length = lowerCase.length();
            for (int i = 0; i < length; i++) {
                char charAt = lowerCase.charAt(i);
                // Any control character, any character from DEL upward, or any of the listed URL
                // delimiters makes the whole host null.
                if (charAt <= '\u001f' || charAt >= '\u007f' || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return lowerCase;
        } catch (IllegalArgumentException e) {}
        return null;
    }

    /**
     * Rounds to two decimals in English format, parses the text back to a double so trailing zeros
     * drop, and swaps the point for a comma. Example: 3.456 becomes "3.46", then 3.46, then
     * "3,46". 2.0 becomes "2.00", then 2.0, then "2,0".
     */
    public static final String toCommaDecimalString(double value) {
        String formatted = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        return StringsKt.replace(String.valueOf(Double.parseDouble(formatted)), ".", ",", false);
    }

    /**
     * Turns a JSONObject into a LinkedHashMap, recursing into nested objects and arrays. The map
     * is filled in the order the object's keys iterator yields.
     */
    public static final Map<String, Object> toMap(JSONObject $this$toMap) {
        try {
            Intrinsics.checkNotNullParameter($this$toMap, "$this$toMap");
            Iterator<String> keys = $this$toMap.keys();
            Sequence keySequence = SequencesKt.asSequence(keys);
            // constrainOnce matches the single-use keys iterator, since a second pass over the
            // sequence throws instead of returning nothing.
            Sequence onceSequence = SequencesKt.constrainOnce(keySequence);
            Map map = new LinkedHashMap<>();
            for (Iterator iterator = onceSequence.iterator(); iterator.hasNext();) {
                Object key = iterator.next();
                Object value = $this$toMap.get((String) key);
                if (value instanceof JSONArray) {
                    // Arrays are converted through an index-keyed object and turned into a list
                    JSONArray array = (JSONArray) value;
                    Iterable indices = RangesKt.until(0, array.length());
                    // The capacity is sized from the array length, with a floor of 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indices, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    Map indexed = new LinkedHashMap<>(capacity);
                    Iterator indexIterator = indices.iterator();
                    while (indexIterator.hasNext()) {
                        int index = ((IntIterator) indexIterator).nextInt();
                        indexed.put(String.valueOf(index), array.get(index));
                    }
                    // Indices 0 to length - 1 become string keys, and the rebuilt JSONObject goes
                    // back through toMap, so objects and arrays nested inside the array are
                    // converted too. The list follows the value order of that rebuilt map.
                    value = CollectionsKt.toList(toMap(new JSONObject(indexed)).values());
                } else if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (Intrinsics.areEqual(value, JSONObject.NULL)) {
                    value = null;
                }
                map.put(key, value);
            }
            return map;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Logs at FINE level through the TaskRunner logger. The message is left-justified to 22
     * characters so task names line up after the queue name.
     */
    public static final void logTask(okhttp3.internal.concurrent.Task task, okhttp3.internal.concurrent.TaskQueue queue, String message) {
        okhttp3.internal.concurrent.TaskRunner.Companion taskRunnerCompanion = okhttp3.internal.concurrent.TaskRunner.Companion;
        Logger logger = taskRunnerCompanion.getLogger();
        String queueName = queue.getName$okhttp();
        String formatted = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        logger.fine(queueName + " " + formatted + ": " + task.getName());
    }

    /**
     * Parses input[pos, limit) as IPv6 text into 16 bytes and returns null on any malformed input.
     * b is the next byte to fill, compress is the byte index just after a "::", and groupOffset is
     * where the current group's text starts.
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A group starting after all 16 bytes are filled means there are too many groups.
                if (b == 16) {
                    return null;
                }
                int afterMarker = pos + 2;
                if (afterMarker <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    // Compression marker; only one is allowed
                    if (compress != -1) {
                        return null;
                    }
                    // The "::" itself takes one zero group, since the array starts zeroed, and
                    // compress marks where the tail will be shifted from later. A trailing "::"
                    // ends parsing at once.
                    b += 2;
                    compress = b;
                    if (afterMarker == limit) {
                        break;
                    }
                    groupOffset = afterMarker;
                } else {
                    // Every group after the first must start with a colon. A dot instead means the
                    // group just read was really the first octet of an embedded IPv4 address.
                    if (b != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // Embedded IPv4 address replacing the last two groups
                                int addressOffset = b - 2;
                                // Parsing restarts at groupOffset, the start of the text just read
                                // as hex. The two bytes written for it at b - 2 are overwritten by
                                // the octets.
                                int ipv4Index = addressOffset;
                                boolean ipv4Valid;
                                parseIpv4: while (true) {
                                    fail: {
                                        if (groupOffset < limit) {
                                            if (ipv4Index != 16) {
                                                if (ipv4Index != addressOffset) {
                                                    // Every octet after the first must be preceded by a
                                                    // dot.
                                                    if (input.charAt(groupOffset) != '.') {
                                                        break fail;
                                                    }
                                                    groupOffset++;
                                                }
                                                int digitEnd = groupOffset;
                                                int octet = 0;
                                                while (true) {
                                                    if (digitEnd < limit) {
                                                        char charAt = input.charAt(digitEnd);
                                                        if (charAt >= '0' && charAt <= '9') {
                                                            // A digit after a leading 0 ends the octet and fails
                                                            // the parse, so "01" is rejected while a lone "0" is
                                                            // accepted.
                                                            if (octet == 0 && groupOffset != digitEnd) {
                                                                break;
                                                            }
                                                            octet = octet * 10 + charAt - 48;
                                                            // A value above 255 fails the parse, for example
                                                            // 256.
                                                            if (octet > 255) {
                                                                break;
                                                            }
                                                            digitEnd++;
                                                            continue;
                                                        }
                                                    }
                                                    // An octet with no digits fails, as in "1..2".
                                                    if (digitEnd - groupOffset == 0) {
                                                        break;
                                                    }
                                                    address[ipv4Index] = (byte) octet;
                                                    ipv4Index++;
                                                    groupOffset = digitEnd;
                                                    continue parseIpv4;
                                                }
                                            }
                                        } else if (ipv4Index == addressOffset + 4) {
                                            ipv4Valid = true;
                                            break;
                                        }
                                    }
                                    ipv4Valid = false;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // b moves past the two bytes beyond addressOffset + 2. An IPv4
                                // tail must end the address, so the outer loop stops here.
                                b += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                // A group is one to four hex digits, and parseHexDigit returning -1 stops the
                // scan. Example: "db8" gives 0xdb8, stored as bytes 0x0d and 0xb8.
                for (; pos < limit; pos++) {
                    int digit = Util.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                address[b++] = (byte) (value >>> 8 & 0xff);
                address[b++] = (byte) (value & 0xff);
            }
            // Fewer than 16 bytes is accepted only when a "::" was seen.
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                // Shift the groups after "::" to the end and zero-fill the gap
                int tailLength = b - compress;
                // Example: for "2001:db8::1", b is 4 before the "::", which makes b 6 and compress
                // 6, and "1" makes b 8. The two tail bytes are copied to positions 14 and 15, and
                // positions 6 to 13 are zero-filled.
                System.arraycopy(address, compress, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            // Given a 16-byte array, getByAddress builds the address without any name lookup.
            return InetAddress.getByAddress(address);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a new map with the same keys, each value RSA-encrypted and Base64-encoded under the
     * market's public key. Any exception from key handling or encryption aborts the whole call and
     * is rethrown unchanged.
     */
    public static final Map<String, String> encrypted(Map<String, String> $this$encrypted) {
        try {
            Intrinsics.checkNotNullParameter($this$encrypted, "$this$encrypted");
            Market market = null;
            // SessionCache.cachedMarket serves as a cache. On a miss, the market is read from
            // preferences under CURRENT_MARKET_V7, parsed with Gson and stored back in the cache.
            if (SessionCache.cachedMarket == null) {
                try {
                    AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                    // When nothing is stored, the cache stays null, so the next call reads
                    // preferences again.
                    if (database.getString("CURRENT_MARKET_V7").length() != 0) {
                        String json = database.getString("CURRENT_MARKET_V7");
                        market = SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
                    }
                } catch (Exception e) {
                    // A read or parse failure clears the cache, and market stays null.
                    SessionCache.cachedMarket = null;
                }
            } else {
                market = SessionCache.cachedMarket;
            }
            String mpayPublicKey;
            if (market == null || (mpayPublicKey = market.getMpayPublicKey()) == null) {
                mpayPublicKey = "";
            }
            // decodePublicKey returns null on failure, and that null is passed to encrypt as is.
            PublicKey publicKey = decodePublicKey(mpayPublicKey);
            ArrayList list = new ArrayList<>($this$encrypted.size());
            for (Map.Entry<String, String> entry : $this$encrypted.entrySet()) {
                Object key = entry.getKey();
                String encryptedValue = encrypt(entry.getValue(), publicKey);
                list.add(new Pair(key, encryptedValue));
            }
            return MapsKt.toMap(list);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Accepts text in dd/MM/yyyy form. Non-lenient parsing rejects out-of-range days or months
     * instead of rolling them over into the next month. A failed parse prints its stack trace and
     * returns false.
     */
    public static final boolean isDate(String $this$isDate) {
        Intrinsics.checkNotNullParameter($this$isDate, "$this$isDate");
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        format.setLenient(false);
        try {
            format.parse($this$isDate);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Linear scan that stops at the first match. An empty array returns false.
     */
    public static boolean containsInt(int[] values, int value) {
        boolean found = false;
        for (int item : values) {
            if (item == value) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Formats the first 11 characters as (AA)BBBBB-CCCC. For example, "12345678901" becomes
     * "(12)34567-8901", and characters after the 11th are dropped. Shorter input, or null, throws
     * inside the try, and the argument is returned unchanged.
     */
    public static String formatPhone(String phone) {
        try {
            char[] digits = phone.toCharArray();
            phone = "(" + digits[0] + digits[1] + ")" + digits[2] + digits[3] + digits[4] + digits[5] + digits[6] + "-" + digits[7] + digits[8] + digits[9]
                    + digits[10];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }

    /**
     * The bearer token is read from preferences under CURRENT_ACCESS_TOKEN on every call, so a
     * newly stored token applies to the next request. Unlike the other builders, a non-null body
     * is attached whatever the method.
     */
    public static final Request buildMerconnectOAuthRequest(String buildMerconnectOAuthRequest, Method method, String body, List<? extends Pair<String, ? extends Object>> list) {
        Intrinsics.checkNotNullParameter(buildMerconnectOAuthRequest, "$this$merconnectOAuthRequest");
        Intrinsics.checkNotNullParameter(method, "method");
        Request request = createRequest(buildMerconnectOAuthRequest, method, list).header("Content-Type", "application/json").header("Accept", "application/json");
        request.header("Authorization", "Bearer " + CaltanorApplication.Accessors.getDatabase().getString("CURRENT_ACCESS_TOKEN"));
        if (body != null) {
            request.body(body, Charsets.UTF_8);
        }
        return request;
    }

    public static Request buildOAuthRequestWithDefaults(String path, Method method, String body, List list, int mask) {
        // Bits of mask pick defaults: 1 forces GET, 2 drops the body and 4 drops the parameter
        // list.
        return buildMerconnectOAuthRequest(path, (mask & 1) != 0 ? Method.GET : method, (mask & 2) != 0 ? null : body, (mask & 4) != 0 ? null : list);
    }


    /**
     * From API 24 on, flag 0 selects the legacy HTML mode. Older versions use the one-argument
     * overload.
     */
    public static final Spanned parseHtml(String $this$parseHtml) {
        Intrinsics.checkNotNullParameter($this$parseHtml, "$this$parseHtml");
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml($this$parseHtml, 0);
        } else {
            spanned = Html.fromHtml($this$parseHtml);
        }
        return spanned;
    }

    public static void setHintTextColor(TextInputLayout layout, int color) {
        try {
            // The hint colors are private fields of TextInputLayout
            Field defaultTextColor = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
            defaultTextColor.setAccessible(true);
            // Each ColorStateList has one state set and one color, so the same color is used for
            // every state. If the second field lookup throws, the first field has already been
            // changed.
            defaultTextColor.set(layout, new ColorStateList(new int[][]{{0}}, new int[]{color}));
            Field focusedTextColor = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
            focusedTextColor.setAccessible(true);
            focusedTextColor.set(layout, new ColorStateList(new int[][]{{0}}, new int[]{color}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String formatCurrency(Number $this$toCurrency) {
        Intrinsics.checkNotNullParameter($this$toCurrency, "$this$toCurrency");
        // Uses the pt-BR currency format, with a dot for grouping, a comma for decimals and the
        // real symbol. For example, 1234.5 is formatted as R$ 1.234,50.
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format($this$toCurrency);
    }



    public static final String toDateString(Date $this$toDateString) {
        Intrinsics.checkNotNullParameter($this$toDateString, "$this$toDateString");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        // Dates are rendered in the fixed America/Fortaleza zone rather than the device zone.
        // toISO8601Date and toTimeString below do the same.
        formatter.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        return formatter.format($this$toDateString);
    }

    public static final String toISO8601Date(Date $this$toISO8601Date) {
        Intrinsics.checkNotNullParameter($this$toISO8601Date, "$this$toISO8601Date");
        // The Z pattern writes the offset as a sign and four digits with no colon, for example
        // -0300.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("pt", "BR"));
        formatter.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        return formatter.format($this$toISO8601Date);
    }

    public static final String toPercentage(Number $this$toPercentage) {
        Intrinsics.checkNotNullParameter($this$toPercentage, "$this$toPercentage");
        // The percent format multiplies by 100 and, by default, shows no fraction digits, so 0.25
        // becomes "25%".
        return NumberFormat.getPercentInstance(new Locale("pt", "BR")).format($this$toPercentage);
    }

    public static final String toTimeString(Date $this$toTimeString) {
        Intrinsics.checkNotNullParameter($this$toTimeString, "$this$toTimeString");
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
        formatter.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        return formatter.format($this$toTimeString);
    }

    @Deprecated
    public static String unmask(String text) {
        // Null gives empty text. Otherwise dots, hyphens, slashes, parentheses and spaces are
        // removed, so "(12) 3456-7890" becomes "1234567890".
        if (text == null) {
            return "";
        }
        return text.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "")
                .replaceAll("[)]", "").replaceAll("[ ]", "");
    }


    public static final String unmasked(String $this$unmasked) {
        Intrinsics.checkNotNullParameter($this$unmasked, "$this$unmasked");
        // Removes the same characters as unmask, but for non-null input only.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace($this$unmasked, ".", "", false),
                "-", "", false), "/", "", false), "(", "", false), ")", "", false), " ", "", false);
    }

    public static final void logMessage(int level, String message, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Level 5 logs at priority 5 (Log.WARN), and any other level logs at 3 (Log.DEBUG), always
        // under the tag OkHttp.
        int priority = 5;
        if (level != 5) {
            priority = 3;
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        int length = message.length();
        int start = 0;
        // Log each line separately, split into chunks of at most 4000 characters
        while (start < length) {
            int newline = StringsKt.indexOf(message, '\n', start, false);
            if (newline == -1) {
                newline = length;
            }
            while (true) {
                // Example: a 9000-character line with no newline is printed as chunks of 4000,
                // 4000 and 1000 characters. After the last chunk, end equals newline and start
                // moves past it. An empty line prints an empty string.
                int end = Math.min(newline, start + 4000);
                String substring = message.substring(start, end);
                Log.println(priority, "OkHttp", substring);
                if (end >= newline) {
                    // The + 1 skips the newline character itself, so it never appears in a printed
                    // chunk.
                    start = end + 1;
                    break;
                }
                start = end;
            }
        }
    }

    /**
     * Compares byteCount bytes starting at each offset. A byteCount of 0 returns true, and offsets
     * that run past either array throw ArrayIndexOutOfBoundsException.
     */
    public static final boolean arrayRangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        Intrinsics.checkParameterIsNotNull(first, "a");
        Intrinsics.checkParameterIsNotNull(second, "b");
        for (int i = 0; i < byteCount; i++) {
            if (first[i + firstOffset] != second[i + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void handleBearerRefreshJson(Request $this$handleBearerRefreshJson,
            Function3<? super Request, ? super Response, ? super Result<FuelJson, ? extends FuelError>, Unit> handler) {
        Intrinsics.checkNotNullParameter($this$handleBearerRefreshJson, "$this$handleBearerRefreshJson");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Fuel's responseJson receives a BearerTokenRefreshJsonHandler built from this request and
        // the caller's handler, so that object handles the response instead of handler.
        FuelJsonKt.responseJson($this$handleBearerRefreshJson, new BearerTokenRefreshJsonHandler($this$handleBearerRefreshJson, handler));
    }


    public static final <T> void bearerTokenRefreshResponseObject(Request $this$bearerTokenRefreshResponseObject, ResponseDeserializable<? extends T> deserializer,
            Function3<? super Request, ? super Response, ? super Result<? extends T, ? extends FuelError>, Unit> handler) {
        Intrinsics.checkNotNullParameter($this$bearerTokenRefreshResponseObject, "$this$bearerTokenRefreshResponseObject");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Deserializes through responseObject and sends the response to a
        // BearerTokenRefreshObjectHandler, which receives the request, the handler and the
        // deserializer.
        $this$bearerTokenRefreshResponseObject.responseObject(deserializer,
                new BearerTokenRefreshObjectHandler($this$bearerTokenRefreshResponseObject, handler, deserializer));
    }

    public static final BufferedSink buffer(Sink $this$buffer) {
        Intrinsics.checkParameterIsNotNull($this$buffer, "$this$buffer");
        // Wraps the sink in an Okio BufferedSink.
        return Okio.buffer($this$buffer);
    }

    public static void announceAccessibility(Context context, String message) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        // Nothing is sent while accessibility is disabled. The event carries the class and package
        // name of the given context.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            // 16384 = TYPE_ANNOUNCEMENT
            event.setEventType(16384);
            event.setClassName(context.getClass().getName());
            event.setPackageName(context.getPackageName());
            event.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount tests both for a negative sign at once. Writing the limit as
        // size - offset avoids overflow in offset + byteCount. Example: size 10, offset 8 and
        // byteCount 3 give 2 < 3, so it throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Builds a non-cancelable dialog with the loading title and the default "aguarde" message when
     * message is null. It does not show the dialog.
     */
    public static void createProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.loading);
        if (message == null) {
            progressDialog.setMessage(context.getString(R.string.aguarde));
        } else {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Same setup as createProgressDialog, and then shows the dialog unless the activity is
     * finishing. context must be an Activity, or the cast throws ClassCastException.
     */
    public static void showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.loading);
        if (message == null) {
            progressDialog.setMessage(context.getString(R.string.aguarde));
        } else {
            progressDialog.setMessage(message);
        }
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

    public static final int diffInYears(Calendar $this$diffInYears, Date firstDate, Date secondDate) {
        Intrinsics.checkNotNullParameter($this$diffInYears, "$this$diffInYears");
        Intrinsics.checkNotNullParameter(firstDate, "firstDate");
        Intrinsics.checkNotNullParameter(secondDate, "secondDate");
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(firstDate);
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(secondDate);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The receiver calendar is not read;
        // both dates use fresh default-zone calendars. Example: with the first date on the 10th of
        // a month and the second on the 5th of the same month three years later, the difference is
        // 3, and the day check makes it 2.
        int years = secondCalendar.get(1) - firstCalendar.get(1);
        // One year less when the anniversary has not been reached yet
        return firstCalendar.get(2) > secondCalendar.get(2)
                || firstCalendar.get(2) == secondCalendar.get(2) && firstCalendar.get(5) > secondCalendar.get(5) ? years - 1 : years;
    }

    public static final int dpToPx(int dp, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // Unit 1 is density-independent pixels. The cast truncates, so 3 dp at density 1.5 gives
        // 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public static String encrypt(String value, PublicKey key) throws InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchPaddingException {
        // RSA with PKCS#1 v1.5 padding in encrypt mode (1). The input must be shorter than the key
        // size minus 11 bytes, or doFinal throws. Flag 0 gives standard Base64, which wraps long
        // output with line breaks.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(1, key);
        return Base64.encodeToString(cipher.doFinal(value.getBytes()), 0);
    }

    public static void dismissProgressDialog() {
        ProgressDialog dialog = progressDialog;
        // Dismisses only when a dialog exists and is showing, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rounds to the nearest whole second, millisecond or microsecond and right-aligns the text in
     * 6 characters. Negative values subtract the half unit so rounding goes away from zero despite
     * truncating division. Thresholds at 999500 switch units before rounding could show 1000:
     * 999499 ns is 999 µs, while 999500 ns is 1 ms. The "s " unit has a trailing space to line up
     * with "ms" and "µs".
     */
    public static final String formatDuration(long nanos) {
        String text;
        if (nanos <= -999500000) {
            text = (nanos - 500000000) / 1000000000 + " s ";
        } else if (nanos <= -999500) {
            text = (nanos - 500000) / 1000000 + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500) {
            text = (nanos + 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500000) {
            text = (nanos + 500000) / 1000000 + " ms";
        } else {
            text = (nanos + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
    }

    /**
     * Decodes Base64 X.509 SubjectPublicKeyInfo bytes into an RSA public key. Any failure,
     * including bad Base64 or a non-RSA key, prints the stack trace and returns null.
     */
    public static PublicKey decodePublicKey(String encodedKey) {
        try {
            byte[] keyBytes = Base64.decode(encodedKey.getBytes(), 0);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            return KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Defaults to true when no CRM module is cached or its flag is null.
     */
    public static boolean providesOffers() {
        CRMModule module = SessionCache.getCrmModule();
        if (module != null) {
            Boolean providesOffers = module.getProvidesOffers();
            if (providesOffers != null) {
                return providesOffers;
            }
        }
        return true;
    }

    public static final boolean getSafeBoolean(JSONObject $this$getSafeBoolean, String key) {
        try {
            Intrinsics.checkNotNullParameter($this$getSafeBoolean, "$this$getSafeBoolean");
            Intrinsics.checkNotNullParameter(key, "key");
            // A missing key gives false. A present value that is not a boolean throws a
            // JSONException, which is rethrown unchanged.
            if (!$this$getSafeBoolean.has(key)) {
                return false;
            }
            return $this$getSafeBoolean.getBoolean(key);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final JSONArray getSafeJSONArray(JSONObject $this$getSafeJSONArray, String key) {
        try {
            Intrinsics.checkNotNullParameter($this$getSafeJSONArray, "$this$getSafeJSONArray");
            Intrinsics.checkNotNullParameter(key, "key");
            // A missing key gives null. A present value that is not an array throws a
            // JSONException through rethrow$.
            if (!$this$getSafeJSONArray.has(key)) {
                return null;
            }
            return $this$getSafeJSONArray.getJSONArray(key);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final JSONObject getSafeJSONObject(JSONObject $this$getSafeJSONObject, String key) {
        try {
            Intrinsics.checkNotNullParameter($this$getSafeJSONObject, "$this$getSafeJSONObject");
            Intrinsics.checkNotNullParameter(key, "key");
            // A missing key gives null. A present value that is not an object throws a
            // JSONException through rethrow$.
            if (!$this$getSafeJSONObject.has(key)) {
                return null;
            }
            return $this$getSafeJSONObject.getJSONObject(key);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final String getSafeString(JSONObject $this$getSafeString, String key) {
        try {
            Intrinsics.checkNotNullParameter($this$getSafeString, "$this$getSafeString");
            Intrinsics.checkNotNullParameter(key, "key");
            if (!$this$getSafeString.has(key)) {
                return null;
            }
            // An explicit JSON null is checked separately because getString would otherwise return
            // the text "null".
            if ($this$getSafeString.isNull(key)) {
                return null;
            }
            return $this$getSafeString.getString(key);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    public static final int withReducedAlpha(int color) {
        // Keeps the RGB channels and scales alpha by 0.4, truncating, so an opaque 255 becomes
        // 102.
        return Color.argb((int) (Color.alpha(color) * 0.4), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void handleViewIntent(Intent intent, Context context) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // Only VIEW intents that carry data are forwarded. SplashActivity is started in a new,
        // cleared task with the same action and data.
        if ("android.intent.action.VIEW".equals(action) && data != null) {
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splashIntent.setAction(action).setData(data);
            context.startActivity(splashIntent);
        }
    }


    public static final boolean isAndroidGetsocknameError(AssertionError $this$isAndroidGetsocknameError) {
        Intrinsics.checkParameterIsNotNull($this$isAndroidGetsocknameError, "$this$isAndroidGetsocknameError");
        Throwable cause = $this$isAndroidGetsocknameError.getCause();
        boolean result = false;
        if (cause != null) {
            String message = $this$isAndroidGetsocknameError.getMessage();
            // Both conditions are required: the error must have a cause and its own message must
            // contain "getsockname failed".
            if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Throws any Throwable, checked or not, without wrapping or declaring it. The RuntimeException
     * return type only lets callers write "throw rethrow$(e)", so the compiler treats that path as
     * ending; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
