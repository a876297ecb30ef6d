/*
 * Keeps one customer profile for the whole process, loaded lazily from the app's key-value store
 * as JSON and written back by save. The first getInstance call reads the string stored under one
 * key and parses it with Gson. It falls back to an empty Client when that string is empty or when
 * reading or parsing throws. Later calls return the cached object. save serializes the static
 * instance rather than the object it is called on, so edits belong on that shared instance.
 */
package app.cart;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;

import caltanor.fgl.com.caltanor.CaltanorApplication;

import kotlin.jvm.internal.Intrinsics;

public final class Client {
    /**
     * Cached profile; stays null until Companion.getInstance first runs, and save writes whatever
     * this field holds at that moment.
     */
    public static Client instance;
    public static final Companion companion = new Companion(null);
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("secondPhoneNumber")
    public String secondPhoneNumber;
    @SerializedName("cpf")
    public String cpf;
    @SerializedName("preferences")
    public String preferences;
    @SerializedName("pushId")
    public String pushId;

    public Client(DefaultConstructorMarker f) {
    }

    public Client() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker f) {
        }

        /**
         * Synchronized on the single companion object, so two threads making the first call cannot
         * both parse and assign the profile.
         */
        public final synchronized Client getInstance() {
            Client client;

            if (Client.instance == null) {
                try {
                    CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                    String json = CaltanorApplication.Accessors.getDatabase().getString("CURRENT_CLIENT_V7");
                    client = json.length() > 0 ? new Gson().fromJson(json, Client.class) : new Client(null);
                } catch (Exception unused) {
                    client = new Client(null);
                }
                Client.instance = client;
            }
            Client current = Client.instance;
            Intrinsics.checkNotNull(current);
            return current;
        }
    }

    public final void save() {
        Gson kVar = new Gson();
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        CaltanorApplication.Accessors.getDatabase().putString("CURRENT_CLIENT_V7", kVar.toJson(instance));
    }

}
