// Stand-in for FirebaseUI Auth (its AAR needs firebase-auth, which is not served): builds the sign-in Intent, which
// opens the stand-in KickoffActivity (action ACTION_SIGN_IN) instead of Google's sign-in screens.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider and its options. */
    public static final class IdpConfig {
        private final String providerId;
        private final List<String> countries;
        private final String defaultCountryIso;
        private final String defaultNumber;

        private IdpConfig(String providerId, List<String> countries, String defaultCountryIso, String defaultNumber) {
            this.providerId = providerId;
            this.countries = countries;
            this.defaultCountryIso = defaultCountryIso;
            this.defaultNumber = defaultNumber;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class PhoneBuilder {
            private List<String> countries = Collections.emptyList();
            private String defaultCountryIso;
            private String defaultNumber;

            /** Countries, as ISO codes or dialling codes such as "+55", whose numbers are accepted. */
            public PhoneBuilder setWhitelistedCountries(List<String> countries) {
                // Copies the list without checking the codes, where the library throws
                // IllegalArgumentException for an unknown country.
                this.countries = new ArrayList<>(countries);
                return this;
            }

            public PhoneBuilder setDefaultNumber(String iso, String number) {
                defaultCountryIso = iso;
                defaultNumber = number;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("phone", countries, defaultCountryIso, defaultNumber);
            }
        }
    }

    public static final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int theme;
        private int logo;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /**
         * Only provider ids, theme and logo go into the Intent, so the phone countries and default
         * number kept in IdpConfig never reach the sign-in screen.
         */
        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : providers) {
                providerIds.add(config.getProviderId());
            }
            return new Intent(ACTION_SIGN_IN)
                    .putStringArrayListExtra("providers", providerIds)
                    .putExtra("theme", theme)
                    .putExtra("logo", logo);
        }
    }
}
