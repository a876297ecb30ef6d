/*
 * Shows the user's profile in an editable form, fills it from a lookup by phone number, and posts
 * edits to the CRM user endpoint. onCreate sets up the gender spinner, the input masks and a
 * postal-code lookup, then calls loadProfile; onPhoneNumberReady calls loadProfile again. The
 * lookup result arrives in ProfileLookupCallback, which stores the profile and then does one of
 * three things: fetches the customer by CPF, saves the profile without an address through
 * saveProfile(true), or just fills the fields. SaveProfileCallback refreshes the form. After a
 * successful save made with closeAfterSave false, it records the CRM login and moves on to the
 * club offers screen. The userProfile field is the shared state: fillFields, saveProfile and both
 * callbacks read it, and the callbacks replace it.
 */
package caltanor.fgl.com.caltanor.activities;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.afollestad.vvalidator.VvalidatorKt;
import com.github.kittinunf.fuel.core.Method;

import app.api.callbacks.CallbackResultBinder;
import app.api.callbacks.CrmCustomerService;
import app.api.callbacks.SimpleResultDispatcher;
import app.api.callbacks.ToastHolder;
import app.api.callbacks.PairResultBinderTertiary;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.ui.callbacks.CustomerAddressCallback;
import app.ui.callbacks.EditProfileFieldsConfigurer;
import app.ui.callbacks.PhoneFocusListener;
import app.ui.callbacks.PhoneLoginActivity;
import app.util.CommonUtilsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.enums.Gender;
import caltanor.fgl.com.caltanor.model.Address;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class EditProfileActivity extends PhoneLoginActivity {
    public static final int DEFAULT_RESULT_CODE = 0;
    public IzioCRMCustomer izioCustomer;
    /**
     * Map from view id to view, created on first use and filled by findViewCached.
     */
    public HashMap viewCache;
    public final AppPreferences preferences;
    /**
     * Result code passed to setResult when the club offers screen is opened. The constructor sets
     * it to 1.
     */
    public final int successResultCode;
    /**
     * The current profile. Both lookup callbacks replace it, and fillFields and saveProfile read
     * from it.
     */
    public UserProfile userProfile;
    /**
     * This list's order is the spinner's item order, so a gender's index here is also its spinner
     * position.
     */
    public final List<Gender> genders;

    public EditProfileActivity() {
        this.successResultCode = 1;
        // Preferences and the stored profile are read when the activity object is built, before
        // onCreate runs.
        this.preferences = CaltanorApplication.Companion.getDatabase();
        this.userProfile = UserProfile.Companion.loadFromStorage();
        this.genders = CollectionsKt.listOf(new Gender[]{
                Gender.UNKNOWN,
                Gender.MALE,
                Gender.FEMALE,
                Gender.OTHER
        });
    }

    /**
     * Ends the edit flow. It dismisses the dialog, records the CRM login and the unmasked CPF as
     * the CRM user id, then opens the club offers screen with the same CPF as an extra.
     */
    public static final void access$openClubOffers(final EditProfileActivity activity) {
        CommonUtilsKt.dismissProgressDialog();
        activity.preferences.putBoolean("IS_CRM_LOGGED", true);
        activity.preferences.putString("CRM_USER_ID", CommonUtilsKt.unmask(activity.userProfile.getCpf()));
        Intent resultIntent = new Intent(activity, ClubOffersActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back does not
        // return to this form.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.putExtra("USER_CPF", CommonUtilsKt.unmask(activity.userProfile.getCpf()));
        activity.startActivity(resultIntent);
        // setResult is called before finish so that the success code is the result this activity
        // ends with.
        activity.setResult(activity.successResultCode);
        activity.finish();
    }

    /**
     * Copies userProfile into the form. The address fields are written only when the profile has
     * an address; otherwise they keep what was typed or filled by the postal-code lookup.
     */
    public static final void access$fillFields(final EditProfileActivity activity) {
        ((EditText) activity.findViewCached(R.id.userNameEditText)).setText(activity.userProfile.getName());
        ((EditText) activity.findViewCached(R.id.phoneEditText)).setText(activity.userProfile.getTelephone());
        ((EditText) activity.findViewCached(R.id.emailEditText)).setText(activity.userProfile.getEmail());
        ((EditText) activity.findViewCached(R.id.cpfEditText)).setText(activity.userProfile.getCpf());
        ((EditText) activity.findViewCached(R.id.birthDateEditText)).setText(activity.userProfile.getBirthDate());
        Spinner spinner = (Spinner) activity.findViewCached(R.id.genderSpinner);
        List<Gender> genders = activity.genders;
        Gender gender = activity.userProfile.getGender();
        Intrinsics.checkNotNullParameter(genders, "$this$indexOf");
        // The position is the gender's index in genders, which matches the adapter built in
        // onCreate.
        spinner.setSelection(genders.indexOf(gender));
        Address address = activity.userProfile.getAddress();
        if (address != null) {
            ((EditText) activity.findViewCached(R.id.streetEditText)).setText(address.getStreet());
            ((EditText) activity.findViewCached(R.id.neighborhoodEditText)).setText(address.getNeighborhood());
            ((EditText) activity.findViewCached(R.id.postalCodeEditText)).setText(address.getZip());
            ((EditText) activity.findViewCached(R.id.complementEditText)).setText(address.getComplement());
            ((EditText) activity.findViewCached(R.id.numberEditText)).setText(address.getNumber());
            ((EditText) activity.findViewCached(R.id.cityEditText)).setText(address.getCity());
            ((EditText) activity.findViewCached(R.id.stateEditText)).setText(address.getState());
        }

    }

    /**
     * Returns the view for resId and calls findViewById only when the cache holds no view for it.
     * A missing view is stored as null, so it is looked up again on the next call.
     */
    public View findViewCached(final int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    /**
     * Goes back to the main menu. CLEAR_TOP closes activities stacked above an existing
     * MainMenuActivity in the task, then this screen finishes.
     */
    public final void voltarEditarPerfil(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onPhoneNumberReady(final String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.loadProfile();
    }

    public final void loadProfile() {
        // Nothing is fetched until a phone number is stored under TELEFONE1. Without it, this
        // method does not fill the form at all.
        if (preferences.getString("TELEFONE1").length() > 0) {
            Intent intent = this.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle bundle = intent.getExtras();
            // The CPF comes from the USER_CPF extra, or is empty when that extra is absent. It is
            // written into the profile before the lookup, so the failure branch still shows it.
            String extraCpf = (String) (bundle != null ? bundle.get("USER_CPF") : null);
            String cpf = extraCpf == null ? "" : extraCpf;
            // The unmasked stored phone goes into the profile and is also sent as the q query
            // parameter.
            String phone = CommonUtilsKt.unmask(preferences.getString("TELEFONE1"));
            userProfile.setTelephone(phone);
            userProfile.setCpf(cpf);
            // Either ProfileLookupCallback dismisses this dialog, when no follow-up request is
            // made, or SaveProfileCallback does after the follow-up save.
            CommonUtilsKt.showProgressDialog(this, "Estamos recuperando suas informa\u00e7\u00f5es, aguarde...");
            EditProfileActivity.ProfileLookupCallback callback = new EditProfileActivity.ProfileLookupCallback();
            Intrinsics.checkNotNullParameter(phone, "phoneNumber");
            Intrinsics.checkNotNullParameter(callback, "callBack");
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
                    "https://backend.example/mapp/v2/customers/by_phone", null, null,
                    CollectionsKt.listOf(new Pair<>("q", phone)), 3), new CallbackResultBinder(callback));
        }

    }

    /**
     * Posts the profile to the CRM user endpoint. Name, gender, CPF, birth date, email and phone
     * come from userProfile rather than from the form. The address is read from the form's text
     * fields and is sent only when closeAfterSave is false.
     */
    public final void saveProfile(boolean closeAfterSave) {
        try {
            String postalCode = ((EditText) this.findViewCached(R.id.postalCodeEditText)).getText().toString();
            String street = ((EditText) this.findViewCached(R.id.streetEditText)).getText().toString();
            String neighborhood = ((EditText) this.findViewCached(R.id.neighborhoodEditText)).getText().toString();
            String number = ((EditText) this.findViewCached(R.id.numberEditText)).getText().toString();
            String complement = ((EditText) this.findViewCached(R.id.complementEditText)).getText().toString();
            String city = ((EditText) this.findViewCached(R.id.cityEditText)).getText().toString();
            String state = ((EditText) this.findViewCached(R.id.stateEditText)).getText().toString();
            Pair[] fields = new Pair[7];
            // The CPF is sent unmasked as client_id.
            fields[0] = new Pair<>("client_id", CommonUtilsKt.unmask(this.userProfile.getCpf()));
            Gender gender = this.userProfile.getGender();
            String shortName;
            // A null gender and a gender with a null short name both fall back to the UNKNOWN
            // short name.
            if (gender == null || (shortName = gender.getShortName()) == null) {
                shortName = Gender.UNKNOWN.getShortName();
            }

            fields[1] = new Pair<>("gender", shortName);
            fields[2] = new Pair<>("person_type", "N");
            String name = this.userProfile.getName();
            if (name == null) {
                name = "";
            }

            fields[3] = new Pair<>("name", name);
            fields[4] = new Pair<>("birth_date", this.userProfile.parseBirthDate());
            fields[5] = new Pair<>("email",
                    this.userProfile.getEmail());
            fields[6] = new Pair<>("phone", CommonUtilsKt.unmask(this.userProfile.getTelephone()));
            Map user = MapsKt.mutableMapOf(fields);
            // A save with closeAfterSave true, as made while loading, sends no address key at all.
            if (!closeAfterSave) {
                user.put("address", MapsKt.mapOf(
                        new Pair<>("postal_code", postalCode),
                        new Pair<>("street", street),
                        new Pair<>("neighborhood", neighborhood),
                        new Pair<>("number", number),
                        new Pair<>("complement", complement),
                        new Pair<>("city", city),
                        new Pair<>("federative_unit", state)
                ));
            }

            EditProfileActivity.SaveProfileCallback callback = new EditProfileActivity.SaveProfileCallback(closeAfterSave);
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(callback, "callBack");
            StringBuilder builder = new StringBuilder();
            // With no CRM module or no v1 URL the base stays empty, so the request goes to the
            // bare path /user.
            String baseUrl = "";
            CRMModule module = SessionCache.getCrmModule();
            if (module != null) {
                String mercafacilV1Url = module.getMercafacilV1Url();
                if (mercafacilV1Url != null) {
                    baseUrl = mercafacilV1Url;
                }
            }

            String url = builder.append(baseUrl).append("/user").toString();
            JSONObject body = new JSONObject();
            // The body has the shape {"user": {...}}, with the address as a nested object when it
            // is present.
            body.put("user", new JSONObject(user));
            CRMModule tokenModule = SessionCache.getCrmModule();
            // The token is null when no CRM module is cached. The response reaches
            // SaveProfileCallback through PairResultBinderTertiary.
            FuelJsonKt.responseJson(CommonUtilsKt.buildMercafacilRequest$default(url, tokenModule != null ? tokenModule.getToken() : null, Method.POST,
                    body.toString(), null, 8), new PairResultBinderTertiary(callback));
        } catch (Throwable thrown) {
            // Building the JSON can throw a checked JSONException. It is rethrown unchanged
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edit_profile_activity);
        List<Gender> genders = this.genders;
        // The adapter shows the genders in list order, which fillFields relies on when it selects
        // by index.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genders);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) this.findViewCached(R.id.genderSpinner);
        Intrinsics.checkNotNullExpressionValue(spinner, "genderSpinner");
        spinner.setAdapter(adapter);
        EditText maskedText = (EditText) this.findViewCached(R.id.birthDateEditText);
        EditText maskTarget = (EditText) this.findViewCached(R.id.birthDateEditText);
        Intrinsics.checkNotNullExpressionValue(maskTarget, "birthDateEditText");
        // The birth date mask takes two, two and four digits separated by slashes. Each listener
        // formats its own field as the user types.
        maskedText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", maskTarget));
        maskedText = (EditText) this.findViewCached(R.id.cpfEditText);
        maskTarget = (EditText) this.findViewCached(R.id.cpfEditText);
        Intrinsics.checkNotNullExpressionValue(maskTarget, "cpfEditText");
        // The CPF mask takes three, three and three digits separated by dots, then a dash and two
        // digits.
        maskedText.addTextChangedListener(new MaskedTextChangedListener("[000].[000].[000]-[00]", maskTarget));
        maskedText = (EditText) this.findViewCached(R.id.phoneEditText);
        maskTarget = (EditText) this.findViewCached(R.id.phoneEditText);
        Intrinsics.checkNotNullExpressionValue(maskTarget, "phoneEditText");
        // The phone mask takes a two-digit area code in parentheses, then five digits, a dash and
        // four digits.
        maskedText.addTextChangedListener(new MaskedTextChangedListener("([00])[00000]-[0000]", maskTarget));
        maskedText = (EditText) this.findViewCached(R.id.postalCodeEditText);
        maskTarget = (EditText) this.findViewCached(R.id.postalCodeEditText);
        Intrinsics.checkNotNullExpressionValue(maskTarget, "postalCodeEditText");
        // The postal code mask takes five digits, a dash and three digits, 9 characters in total,
        // which is the length the focus handler below checks.
        maskedText.addTextChangedListener(new MaskedTextChangedListener("[00000]-[000]", maskTarget));
        ((EditText) this.findViewCached(R.id.phoneEditText)).setOnFocusChangeListener(new PhoneFocusListener(this));
        CharSequence cep = ClientAddresss.Companion.getInstance().getCep();
        // Prefills the postal code from the shared address singleton when it holds a non-empty
        // value. This runs before loadProfile, so fillFields can later overwrite it.
        if (cep != null && cep.length() > 0) {
            ((EditText) this.findViewCached(R.id.postalCodeEditText)).setText(ClientAddresss.Companion.getInstance().getCep());
        }

        ((EditText) this.findViewCached(R.id.postalCodeEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    EditText postalCode = (EditText) EditProfileActivity.this.findViewCached(R.id.postalCodeEditText);
                    Intrinsics.checkNotNullExpressionValue(postalCode, "postalCodeEditText");
                    if (postalCode.getText().toString().length() > 0) {
                        postalCode = (EditText) EditProfileActivity.this.findViewCached(R.id.postalCodeEditText);
                        Intrinsics.checkNotNullExpressionValue(postalCode, "postalCodeEditText");
                        // The lookup fires only when focus leaves the field holding a full masked
                        // code. For example, 12345-678 has length 9 and is sent as 12345678.
                        // Shorter input is ignored.
                        if (postalCode.getText().toString().length() == 9) {
                            postalCode = (EditText) EditProfileActivity.this.findViewCached(R.id.postalCodeEditText);
                            Intrinsics.checkNotNullExpressionValue(postalCode, "postalCodeEditText");
                            String cleanCep = StringsKt.replace(postalCode.getText().toString(), "-", "", false);
                            EditProfileActivity.AddressLookupCallback callback = new EditProfileActivity.AddressLookupCallback();
                            Intrinsics.checkNotNullParameter(cleanCep, "cep");
                            Intrinsics.checkNotNullParameter(callback, "callBack");
                            // The result goes to AddressLookupCallback, which dismisses the
                            // progress dialog shown right after this call.
                            FuelJsonKt.responseJson(FuelKt.httpGet(app.util.HostSetting.localize("https://viacep.com.br/ws/" + cleanCep + "/json/"), null), new SimpleResultDispatcher(callback));

                            Activity activity = EditProfileActivity.this;
                            CommonUtilsKt.showProgressDialog(activity, activity.getString(R.string.aguarde));
                        }
                    }
                }
            }
        });
        // The address section is made visible (0 is View.VISIBLE) only when isNotZoomboxCrm is
        // true, which is the same check ProfileLookupCallback uses.
        if (SessionCache.isNotZoomboxCrm()) {
            LinearLayout addressLayout = (LinearLayout) this.findViewCached(R.id.addressInfoLayout);
            Intrinsics.checkNotNullExpressionValue(addressLayout, "addressInfoLayout");
            addressLayout.setVisibility(0);
        }

        // Starts the profile lookup, then attaches the validation form configured by
        // EditProfileFieldsConfigurer.
        this.loadProfile();
        VvalidatorKt.form(this, new EditProfileFieldsConfigurer(this));
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw, since the method never
        // returns.
        throw (T) thrown;
    }

    /**
     * Handles the phone lookup result. The first argument is the profile or null; the second is a
     * message that is only printed on failure.
     */
    private final class ProfileLookupCallback extends Lambda implements Function2 {
        @Override
        public Object invoke(Object first, Object second) {
            UserProfile profile = (UserProfile) first;
            String message = (String) second;
            if (profile != null) {
                EditProfileActivity.this.userProfile = profile;
                // The found profile is persisted before any branch runs, so storage is updated
                // even if a follow-up request fails.
                profile.createOrUpdateStorage();
                // An empty profile, or a CRM for which isNotZoomboxCrm is false, goes straight to
                // dismissing the dialog and filling the form.
                if (!EditProfileActivity.this.userProfile.isEmpty() && SessionCache.isNotZoomboxCrm()) {
                    CRMModule module = SessionCache.getCrmModule();
                    if ((module != null ? module.getCompany() : null) == CRMCompany.IZIO) {
                        Intent intent = EditProfileActivity.this.getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "intent");
                        Bundle bundle = intent.getExtras();
                        String extraCpf = (String) (bundle != null ? bundle.get("USER_CPF") : null);
                        // The USER_CPF extra takes precedence over the CPF returned by the lookup.
                        String cpf = extraCpf == null ? EditProfileActivity.this.userProfile.getCpf() : extraCpf;
                        CrmCustomerService.INSTANCE.fetchCustomerByCpf(cpf, new CustomerAddressCallback(EditProfileActivity.this));
                    } else {
                        // For any company other than IZIO, the found profile is posted back
                        // without an address. SaveProfileCallback then fills the form and stays on
                        // this screen.
                        EditProfileActivity.this.saveProfile(true);
                    }
                } else {
                    CommonUtilsKt.dismissProgressDialog();
                    EditProfileActivity.access$fillFields(EditProfileActivity.this);
                }
            } else {
                EditProfileActivity activity = EditProfileActivity.this;
                System.out.print((Object) message);
                CommonUtilsKt.dismissProgressDialog();
                Intrinsics.checkNotNullParameter(activity, "context");
                // ToastHolder keeps one shared toast. The previous one is cancelled so that
                // messages do not queue behind each other.
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }

                ToastHolder.toast = null;
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast toast = Toast.makeText(activity,
                        "N\u00e3o conseguimos recuperar suas informa\u00e7\u00f5es, tente novamente ou preencha o formul\u00e1rio.",
                        1);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }

                // The form is still filled, showing the phone and CPF that loadProfile put into
                // the profile.
                EditProfileActivity.access$fillFields(activity);
            }

            return Unit.INSTANCE;
        }

        ProfileLookupCallback() {
            super(2);
        }
    }

    /**
     * Receives the saved profile from saveProfile's request, or null when the save fails.
     */
    private final class SaveProfileCallback extends Lambda implements Function1 {
        /**
         * Mirrors saveProfile's argument. False means the save included the address and leads to
         * the club offers screen on success.
         */
        private final boolean closeAfterSave;

        @Override
        public Object invoke(Object value) {
            UserProfile profile = (UserProfile) value;
            // Dismisses the dialog on every result, including the dialog left open by loadProfile
            // before the follow-up save.
            CommonUtilsKt.dismissProgressDialog();
            if (profile != null) {
                EditProfileActivity.this.userProfile = profile;
                EditProfileActivity.access$fillFields(EditProfileActivity.this);
                if (!this.closeAfterSave) {
                    // Only a successful save made with closeAfterSave false leaves this screen.
                    EditProfileActivity.access$openClubOffers(EditProfileActivity.this);
                }
            } else {
                EditProfileActivity activity = EditProfileActivity.this;
                Intrinsics.checkNotNullParameter(activity, "context");
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(activity,
                        "Ocorreram erros ao salvar suas informa\u00e7\u00f5es, por favor tente novamente", Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }

            // Runs on success and after the save made while loading, so a failed save from the
            // form keeps the form's text. On success fillFields runs twice.
            if (profile != null || this.closeAfterSave) {
                EditProfileActivity.access$fillFields(EditProfileActivity.this);
            }
            return Unit.INSTANCE;
        }

        SaveProfileCallback(boolean closeAfterSave) {
            super(1);
            this.closeAfterSave = closeAfterSave;
        }
    }

    /**
     * Fills the address fields from the postal-code lookup JSON. The number and complement fields
     * are left as typed.
     */
    private final class AddressLookupCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            JSONObject address = (JSONObject) value;
            // With a null response the four fields are still overwritten, each given null text.
            CommonUtilsKt.dismissProgressDialog();
            ((EditText) EditProfileActivity.this.findViewCached(R.id.streetEditText))
                    .setText(address != null ? CommonUtilsKt.getSafeString(address, "logradouro") : null);
            ((EditText) EditProfileActivity.this.findViewCached(R.id.neighborhoodEditText))
                    .setText(address != null ? CommonUtilsKt.getSafeString(address, "bairro") : null);
            ((EditText) EditProfileActivity.this.findViewCached(R.id.cityEditText))
                    .setText(address != null ? CommonUtilsKt.getSafeString(address, "localidade") : null);
            ((EditText) EditProfileActivity.this.findViewCached(R.id.stateEditText))
                    .setText(address != null ? CommonUtilsKt.getSafeString(address, "uf") : null);
            return Unit.INSTANCE;
        }

        AddressLookupCallback() {
            super(1);
        }
    }
}
