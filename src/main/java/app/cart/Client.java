package app.cart;

import c0.l.c.k;

import caltanor.fgl.com.caltanor.CaltanorApplication;

import o0.r.c.i;

public final class Client {
    public static Client instance;
    public static final Companion companion = new Companion(null);
    @c0.l.c.d0.c("name")
    public String name;
    @c0.l.c.d0.c("email")
    public String email;
    @c0.l.c.d0.c("phoneNumber")
    public String phoneNumber;
    @c0.l.c.d0.c("secondPhoneNumber")
    public String secondPhoneNumber;
    @c0.l.c.d0.c("cpf")
    public String cpf;
    @c0.l.c.d0.c("preferences")
    public String preferences;
    @c0.l.c.d0.c("pushId")
    public String pushId;

    public Client(o0.r.c.f f) {
    }

    public Client() {
    }

    public static final class Companion {
        public Companion(o0.r.c.f f) {
        }

        /**
         * Synchronized so concurrent first calls build only one instance.
         */
        public final synchronized Client getInstance() {
            Client client;

            if (Client.instance == null) {
                try {
                    CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
                    String json = CaltanorApplication.Accessors.getDatabase().getString("CURRENT_CLIENT_V7");
                    // An empty stored string, or any exception while reading or parsing, gives a
                    // blank Client.
                    client = json.length() > 0 ? new k().c(json, Client.class) : new Client(null);
                } catch (Exception unused) {
                    client = new Client(null);
                }
                Client.instance = client;
            }
            Client current = Client.instance;
            i.c(current);
            return current;
        }
    }

    public final void save() {
        k kVar = new k();
        CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
        // Stores the shared instance, not this object, under the same key getInstance reads.
        CaltanorApplication.Accessors.getDatabase().putString("CURRENT_CLIENT_V7", kVar.h(instance));
    }

}
