/*
 * Runs the CRM club login screen. The user types a CPF, and a phone when registering. accessCRM
 * picks a flow by the ordinal of the CRM module's company: it either queries loyalty state through
 * OfferRepository or sends its own HTTP request, and handler objects take the asynchronous
 * replies. Callbacks such as CustomerLookupCallback write back through the public fields. The
 * static helpers handleRegistration and openClubOffers take the activity as an argument: the first
 * switches the form into registration mode, the second stores the login and opens
 * ClubOffersActivity. onCreate wires input masks, focus listeners, bottom tabs and, for one
 * company, clickable legal links.
 */
package caltanor.fgl.com.caltanor.activities;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.fuel.core.Method;

import com.google.android.material.tabs.TabLayout;

import app.catalog.AppPreferences;
import app.catalog.CpfValidator;
import app.catalog.SessionCache;
import app.api.callbacks.CallbackResultBinder;
import app.api.callbacks.FlowLambdaWithListener;
import app.api.callbacks.OfferRepository;
import app.api.callbacks.ResultCallbackBinder;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.CrmCustomerHandler;
import app.ui.callbacks.LoginCrmResultHandler;
import app.ui.callbacks.LoginCrmStatusHandler;
import app.ui.callbacks.PhoneLoginActivity;
import app.util.ClickableTextSpan;
import app.util.CommonUtilsKt;
import app.ui.widget.TabSetup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.model.Module;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.CustomerCRMPropz;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

import unnamed.LegalLinkClickListener;

public final class LoginCRMActivity extends PhoneLoginActivity {

  /**
   * Assigned in onCreate, so it is null before that. Every shown use checks it for null first.
   */
  public AppPreferences preferences;

  public UserProfile userProfile;
  /**
   * Set by CustomerLookupCallback on success. While it is null, the ordinal 0 flow in accessCRM
   * does a CPF-only lookup instead of the CPF plus phone one.
   */
  public CustomerCRMPropz customer;

  /**
   * While true, the ordinal 1 and 2 flows in accessCRM skip their direct CPF request and go to
   * validation and profile editing. retryEnter sets it back to false.
   */
  public boolean awaitingPhone;

  public HashMap<Integer, View> viewCache;

  /**
   * Validates the CPF only when the field loses focus, so typing is not interrupted. The error is
   * shown on the masked field but checked against the unmasked digits.
   */
  public final View.OnFocusChangeListener cpfFocusListener =
      new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
          if (!hasFocus) {
            EditText text = (EditText) v;
            String value = text.getText().toString();
            if (v.getId() == R.id.cpfEditText) {
              String useValue = CommonUtilsKt.unmask(value);
              boolean isEmpty = false;
              // Emptiness is tested on the masked text, before unmasking.
              if (value.length() == 0) isEmpty = true;
              if (isEmpty || !CpfValidator.isValidCpf(useValue)) {
                text.setError(LoginCRMActivity.this.getString(R.string.cpfInvalido));
              }
            }
          }
        }
      };

  /**
   * Decides what happens for a CPF not yet registered with the club, using the session's CRM
   * module, and does nothing when there is no module. Registration stays enabled unless
   * getEnableRegistering is exactly FALSE, so a null value also turns the form into registration
   * mode.
   */
  public static final void handleRegistration(LoginCRMActivity activity) {
    CRMModule crmModule = SessionCache.getCrmModule();
    if (crmModule != null) {
      if (!Objects.equals(crmModule.getEnableRegistering(), Boolean.FALSE)) {
        EditText phoneEditText = (EditText) activity.findCachedView(R.id.phoneEditText);
        // 0 is View.VISIBLE. The phone field, the cadastrar label and the visible retry button
        // together make up the registration mode that retryEnter undoes.
        phoneEditText.setVisibility(0);
        ((Button) activity.findCachedView(R.id.btnAccess)).setText(R.string.cadastrar);
        TextView btnRetryEnter = (TextView) activity.findCachedView(R.id.btnRetryEnter);
        btnRetryEnter.setVisibility(0);
      } else if (crmModule.getRegistrationLink() != null) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(crmModule.getRegistrationLink()));
        activity.startActivity(intent);
      } else {
        String message = new StringBuilder("CPF n\u00e3o cadastrado no ").append(crmModule.getClubName()).toString();
        // The previous shared toast is cancelled first so messages replace each other instead of
        // queuing.
        Toast previousToast = ToastHolder.toast;
        if (previousToast != null) {
          previousToast.cancel();
        }
        ToastHolder.toast = null;
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        ToastHolder.toast = toast;
        if (toast != null) {
          toast.show();
        }
      }
    }
  }

  /**
   * Records a successful CRM login: it sets IS_CRM_LOGGED and CRM_USER_ID, opens
   * ClubOffersActivity with the CPF and finishes this activity. The CPF is stored exactly as
   * passed in, while CustomerLookupCallback unmasks it first.
   */
  public static final void openClubOffers(LoginCRMActivity activity, String cpf) {
    AppPreferences loggedPreferences = activity.preferences;
    if (loggedPreferences != null) {
      loggedPreferences.putBoolean("IS_CRM_LOGGED", true);
    }

    AppPreferences userPreferences = activity.preferences;
    if (userPreferences != null) {
      userPreferences.putString("CRM_USER_ID", cpf);
    }

    Intent intent = new Intent(activity, ClubOffersActivity.class);
    // CLEAR_TOP closes activities above an existing ClubOffersActivity instance, and finish() then
    // drops this login screen from the back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("USER_CPF", cpf);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Click handler for the access button. It reads the CPF unmasked, and the company ordinal picks
   * the flow. Ordinal 0 needs the terms checkbox and uses OfferRepository. Ordinals 1 and 2 send
   * their own request when the CPF is valid and no phone is awaited; otherwise they validate both
   * fields and open EditProfileActivity. Any other ordinal, or a missing CRM module, does nothing.
   */
  public final void accessCRM(View view) {
    OfferRepository offerRepository = OfferRepository.INSTANCE;
    String cpf = CommonUtilsKt.unmask(((EditText) this.findCachedView(R.id.cpfEditText)).getText().toString());
    CRMModule crmModule = SessionCache.getCrmModule();
    if (crmModule != null) {
      int ordinal = crmModule.getCompany().ordinal();
      if (ordinal != 0) {
        // Falls back to an empty prefix when the module or its URL is null, leaving only the fixed
        // path.
        String baseUrl = "";
        String userCpf;
        Intent intent;
        if (ordinal != 1) {
          if (ordinal != 2) {
            return;
          }
          // Both the validity check and the request use the unmasked CPF.
          if (!this.awaitingPhone && CpfValidator.isValidCpf(cpf)) {
            String useCpf = CommonUtilsKt.unmask(cpf);
            CommonUtilsKt.showProgressDialog(this, "Aguarde...");
            // The status handler takes the reply to the existence check and carries the unmasked
            // CPF.
            LoginCrmStatusHandler callBack = new LoginCrmStatusHandler(this, useCpf);
            StringBuilder builder = new StringBuilder();
            CRMModule urlModule = SessionCache.getCrmModule();
            if (urlModule != null) {
              String baseURL = urlModule.getBaseURL();
              if (baseURL != null) {
                baseUrl = baseURL;
              }
            }
            // Example: base URL B gives B/PessoaRest/api/Pessoa/VerificarPessoaExiste/token, and
            // the POST body is a JSON object with the single key cod_cpf holding the digits.
            String url = builder.append(baseUrl).append("/PessoaRest/api/Pessoa/VerificarPessoaExiste/token").toString();
            String parameters = new JSONObject(MapsKt.mapOf(new Pair<>("cod_cpf", useCpf))).toString();
            CRMModule tokenModule = SessionCache.getCrmModule();
            // The module's token goes with the request when a module exists; otherwise null is
            // passed.
            FuelJsonKt.responseJson(CommonUtilsKt.buildIzioRequest$default(url, tokenModule != null ? tokenModule.getToken() : null, Method.POST, parameters, null, 8),
                new FlowLambdaWithListener(callBack));
            return;
          }
          // Reached with an invalid CPF or while a phone is awaited. Both fields must pass
          // validateInputs before profile editing opens.
          if (!this.validateInputs()) {
            return;
          }
          // The masked field text, not the unmasked digits, is what EditProfileActivity receives
          // as USER_CPF.
          userCpf = ((EditText) this.findCachedView(R.id.cpfEditText)).getText().toString();
          intent = new Intent(this, EditProfileActivity.class);
        } else {
          // Same shape as the ordinal 2 flow, but the CPF goes into the URL path instead of a JSON
          // body: base M and digits D give M/loyalty/D.
          if (!this.awaitingPhone && CpfValidator.isValidCpf(cpf)) {
            String useCpf = CommonUtilsKt.unmask(cpf);
            CommonUtilsKt.showProgressDialog(this, "Aguarde...");
            LoginCrmResultHandler callBack = new LoginCrmResultHandler(this, useCpf);
            StringBuilder builder = new StringBuilder();
            CRMModule urlModule = SessionCache.getCrmModule();
            if (urlModule != null) {
              String mercafacilV1Url = urlModule.getMercafacilV1Url();
              if (mercafacilV1Url != null) {
                baseUrl = mercafacilV1Url;
              }
            }
            String url = builder.append(baseUrl).append("/loyalty/").append(CommonUtilsKt.unmask(useCpf)).toString();
            CRMModule tokenModule = SessionCache.getCrmModule();
            FuelJsonKt.responseJson(CommonUtilsKt.buildMercafacilRequest$default(url, tokenModule != null ? tokenModule.getToken() : null, null, null, null, 14),
                new ResultCallbackBinder(callBack));
            return;
          }
          if (!this.validateInputs()) {
            return;
          }
          userCpf = ((EditText) this.findCachedView(R.id.cpfEditText)).getText().toString();
          intent = new Intent(this, EditProfileActivity.class);
        }
        intent.putExtra("USER_CPF", userCpf);
        // Started for a result with request code 1.
        this.startActivityForResult(intent, 1);
      } else {
        // Ordinal 0 flow: nothing proceeds until the terms checkbox is checked.
        CheckBox termsCheckBox = (CheckBox) this.findCachedView(R.id.termsCheckBox);
        if (termsCheckBox.isChecked()) {
          // First step: with no customer yet and a valid CPF, loyalty state is fetched by CPF
          // alone, and CrmCustomerHandler takes the reply.
          if (this.customer == null && cpf.length() > 0 && CpfValidator.isValidCpf(cpf)) {
            offerRepository.fetchLoyaltyState(cpf, null, new CrmCustomerHandler(this, cpf));
          } else if (this.validateInputs()) {
            String userCpf = CommonUtilsKt.unmask(((EditText) this.findCachedView(R.id.cpfEditText)).getText().toString());
            offerRepository.fetchLoyaltyState(userCpf, CommonUtilsKt.unmask(((EditText) this.findCachedView(R.id.phoneEditText)).getText().toString()),
                new CustomerLookupCallback(userCpf, this, cpf));
          }
        } else {
          // Same cancel-then-show toast pattern as handleRegistration. The 1 passed below is
          // Toast.LENGTH_LONG.
          Toast previousToast = ToastHolder.toast;
          if (previousToast != null) {
            previousToast.cancel();
          }
          ToastHolder.toast = null;
          Toast toast = Toast.makeText(this,
              "Voc\u00ea precisa concordar com o regulamento, pol\u00edtica de privacidade, termos e condi\u00e7\u00f5es de uso para continuar.",
              1);
          ToastHolder.toast = toast;
          if (toast != null) {
            toast.show();
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.login_crm_activity);
    // Preferences and the stored user profile are loaded before any listener can use them.
    this.preferences = CaltanorApplication.Companion.getDatabase();
    this.userProfile = UserProfile.Companion.loadFromStorage();
    ((EditText) this.findCachedView(R.id.cpfEditText)).setOnFocusChangeListener(cpfFocusListener);
    EditText cpfInput = (EditText) this.findCachedView(R.id.cpfEditText);
    EditText cpfMaskTarget = (EditText) this.findCachedView(R.id.cpfEditText);
    // The mask formats the CPF as three groups of three digits plus two check digits. unmask is
    // applied wherever the bare digits are needed.
    cpfInput.addTextChangedListener(new MaskedTextChangedListener("[000].[000].[000]-[00]", cpfMaskTarget));
    EditText phoneInput = (EditText) this.findCachedView(R.id.phoneEditText);
    EditText phoneMaskTarget = (EditText) this.findCachedView(R.id.phoneEditText);
    phoneInput.addTextChangedListener(new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", phoneMaskTarget));
    EditText phoneEditText = (EditText) this.findCachedView(R.id.phoneEditText);
    // Focusing the phone field starts the phone login flow instead of letting the user type.
    // Clearing focus right away lets a later tap trigger it again; the field is filled in
    // onPhoneNumberReady.
    phoneEditText.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public final void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
              LoginCRMActivity.this.startPhoneLogin();
              ((EditText) LoginCRMActivity.this.findCachedView(R.id.phoneEditText)).clearFocus();
            }
          }
        });
    // The static flag is set before setupBottomTabs, so the tabs are built with it in effect.
    if (SessionCache.brandHasModule(Module.FLIPBOOKS)) {
      TabSetup.flipbooksEnabled = true;
    }

    TabLayout tabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    TabSetup.setupBottomTabs(this, tabMenu);
    TabLayout visibleTabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    visibleTabMenu.setVisibility(0);
    Context applicationContext = this.getApplicationContext();
    TabLayout selectedTabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    // Tab 0 is selected both through TabSetup and directly on the TabLayout.
    TabSetup.selectTab(applicationContext, 0, selectedTabMenu);
    TabLayout.Tab firstTab = ((TabLayout) this.findCachedView(R.id.bottomTabMenu)).getTabAt(0);
    if (firstTab != null) {
      firstTab.select();
    }

    ProgressBar loadingTabBar = (ProgressBar) this.findCachedView(R.id.loadingTabBar);
    // 8 is View.GONE, so the loading bar takes no space.
    loadingTabBar.setVisibility(8);
    ProgressBar shownLoadingTabBar = (ProgressBar) this.findCachedView(R.id.loadingTabBar);
    shownLoadingTabBar.setVisibility(8);
    CRMModule crmModule = SessionCache.getCrmModule();
    // Legal links are built only for CRMCompany.PROPZ. Every other company, or a missing module,
    // gets the checkbox and terms text hidden.
    if ((crmModule != null ? crmModule.getCompany() : null) == CRMCompany.PROPZ) {
      Pair[] links = new Pair[3];
      String rules = this.getString(R.string.rules);
      LegalLinkClickListener rulesListener = new LegalLinkClickListener(0, this);
      links[0] = new Pair<>(rules, rulesListener);
      String privacyPolicy = this.getString(R.string.privacy_policy);
      Locale locale = Locale.getDefault();
      // The privacy label is lowercased with the default locale, so the search below looks for
      // that lowercase form in the formatted text.
      String privacyLink = privacyPolicy.toLowerCase(locale);
      // LegalLinkClickListener receives indexes 0, 1 and 2 for the rules, privacy and terms links.
      LegalLinkClickListener privacyListener = new LegalLinkClickListener(1, this);
      links[1] = new Pair<>(privacyLink, privacyListener);
      String useTerms = this.getString(R.string.use_terms);
      LegalLinkClickListener termsListener = new LegalLinkClickListener(2, this);
      links[2] = new Pair<>(useTerms, termsListener);
      List<Pair> linkList = Arrays.asList(links);
      TextView termsTextView = (TextView) this.findCachedView(R.id.termsTextView);
      Object[] formatArgs = new Object[1];
      CRMModule clubModule = SessionCache.getCrmModule();
      formatArgs[0] = clubModule != null ? clubModule.getClubName() : null;
      termsTextView.setText(this.getString(R.string.propz_terms_buttons_text, formatArgs));
      TextView linkedTextView = (TextView) this.findCachedView(R.id.termsTextView);
      SpannableString spannable = new SpannableString(linkedTextView.getText());

      // Make the text of each link clickable
      for (Pair link : linkList) {
        ClickableTextSpan clickableSpan = new ClickableTextSpan(link, linkedTextView, spannable);
        // Only the first occurrence of each text gets a span. Every link text must appear in the
        // formatted string, because a missing one gives -1 from indexOf and an invalid span range.
        int startIndexOfLink = linkedTextView.getText().toString().indexOf((String) link.getFirst());
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a link's edges is not
        // absorbed into it.
        spannable.setSpan(clickableSpan, startIndexOfLink, ((String) link.getFirst()).length() + startIndexOfLink, 33);
      }

      // LinkMovementMethod routes taps on the text to the clickable spans.
      linkedTextView.setMovementMethod(LinkMovementMethod.getInstance());
      linkedTextView.setText(spannable, TextView.BufferType.SPANNABLE);
    } else {
      CheckBox termsCheckBox = (CheckBox) this.findCachedView(R.id.termsCheckBox);
      // 4 is View.INVISIBLE, so the hidden views keep their layout space.
      termsCheckBox.setVisibility(4);
      TextView termsTextView = (TextView) this.findCachedView(R.id.termsTextView);
      termsTextView.setVisibility(4);
    }
  }

  // Caches findViewById lookups by id
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = this.viewCache.get(id);
    // A null lookup is stored too but is read back as null, so a missing view is searched for
    // again on each call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  // True only when both the phone number and a valid CPF were entered
  public final boolean validateInputs() {
    String phone = ((EditText) this.findCachedView(R.id.phoneEditText)).getText().toString();
    // Counts passed checks: the phone check sets 1 or 2, and an invalid CPF subtracts 1. Trace:
    // phone present and CPF valid gives 2, true; phone present and CPF invalid gives 1; phone
    // empty and CPF valid gives 1; both failing gives 0.
    int validations;
    if (phone.length() == 0) {
      validations = 1;
    } else {
      UserProfile profile = this.userProfile;
      if (profile != null) {
        // Each valid field is written into userProfile even when the overall result is false.
        profile.setTelephone(phone);
      }

      validations = 2;
    }

    String cpf = CommonUtilsKt.unmask(((EditText) this.findCachedView(R.id.cpfEditText)).getText().toString());
    if (cpf.length() != 0 && CpfValidator.isValidCpf(cpf)) {
      UserProfile profile = this.userProfile;
      if (profile != null) {
        profile.setCpf(cpf);
      }
    } else {
      --validations;
    }

    return validations == 2;
  }

  /**
   * Leaves the registration mode that handleRegistration set up. It hides the phone field as GONE,
   * restores the acessar label, makes the retry button invisible and clears awaitingPhone.
   */
  public final void retryEnter(View v) {
    EditText phoneEditText = (EditText) this.findCachedView(R.id.phoneEditText);
    phoneEditText.setVisibility(8);
    ((Button) this.findCachedView(R.id.btnAccess)).setText(R.string.acessar);
    TextView btnRetryEnter = (TextView) this.findCachedView(R.id.btnRetryEnter);
    btnRetryEnter.setVisibility(4);
    this.awaitingPhone = false;
  }

  @Override
  public void onPhoneNumberReady(String phoneNumber) {
    EditText phoneEditText = (EditText) this.findCachedView(R.id.phoneEditText);
    AppPreferences savedPreferences = this.preferences;
    phoneEditText.setText(savedPreferences != null ? savedPreferences.getString("TELEFONE1") : null);
  }
}
