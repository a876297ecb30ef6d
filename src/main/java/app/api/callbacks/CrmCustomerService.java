/*
 * Calls the CRM person endpoints and also serves as an OfferSource. Each request builds its URL
 * from the cached CRM module's base URL, turns its input into a JSON body, and sends it as a POST
 * with the module token through buildIzioRequest. The JSON result then goes to a handler object
 * that calls the caller's callback. Loading offers does not fetch any offers itself: it looks up
 * the customer by CPF and reports only that customer.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.catalog.SessionCache;
import app.offers.Named;
import app.offers.OfferSource;
import app.util.CommonUtilsKt;
import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import org.json.JSONObject;

/**
 * Lógica de integração com a API de pessoas do CRM.
 */
public final class CrmCustomerService implements OfferSource {

  /**
   * Single shared instance; the class has no fields of its own and reads the CRM module from
   * SessionCache on every call.
   */
  public static final CrmCustomerService INSTANCE = new CrmCustomerService();

  public final String getToken() {
    // Null when SessionCache holds no CRM module or the module returns no token.
    return Optional.ofNullable(SessionCache.getCrmModule()).map(CRMModule::getToken).orElse(null);
  }

  public final String getBaseUrl() {
    // Falls back to an empty string, in which case each request URL is just the relative path.
    return Optional.ofNullable(SessionCache.getCrmModule()).map(CRMModule::getBaseURL).orElse("");
  }

  @Override
  public boolean isAvailable() {
    return CommonUtilsKt.providesOffers();
  }

  @Override
  public void loadOffers(String userCpf, Integer page, Function3<? super List<OfferCRM>, ? super Named, ? super String, Unit> callBack) {
    // A null CPF is sent as an empty string. CustomerFetchAdapter then reports the customer in the
    // middle slot, with null in both the offer-list and message slots.
    fetchCustomerByCpf(userCpf == null ? "" : userCpf, new CustomerFetchAdapter(callBack));
  }

  public final void updateCustomer(Map<String, ? extends Object> user, Function1<? super String, Unit> updateCallback) {
    String url = getBaseUrl() + "/PessoaRest/api/Pessoa/AtualizarPessoa/{tokenAutenticacao}";
    // The caller's map becomes the request body field for field, e.g. {nome=..., cod_cpf=...}
    // turns into a JSON object with the same keys.
    String toJson = new JSONObject(user).toString();
    // The String callback is reached only through CustomerUpdateHandler's success and failure
    // branches.
    FuelJsonKt.responseJson(CommonUtilsKt.buildIzioRequest$default(url, getToken(), Method.POST, toJson, null, 8), new CustomerUpdateHandler(updateCallback));
  }

  public final void insertCustomer(Map<String, ? extends Object> user, Function1<? super String, Unit> insertCallback) {
    String url = getBaseUrl() + "/PessoaRest/api/Pessoa/InserirPessoa/{tokenAutenticacao}";
    // Same body building as updateCustomer; only the endpoint path and the response handler
    // differ.
    String toJson = new JSONObject(user).toString();
    FuelJsonKt.responseJson(CommonUtilsKt.buildIzioRequest$default(url, getToken(), Method.POST, toJson, null, 8), new CustomerInsertHandler(insertCallback));
  }

  /** Chamar a API para identificar um cliente do CRM através do CPF. */
  public final void fetchCustomerByCpf(String useCpf, Function1<? super IzioCRMCustomer, Unit> callBack) {
    String url = getBaseUrl() + "/PessoaRest/api/Pessoa/ConsultarPessoa/token";
    // The body has a single field, so a CPF value c is sent as {"cod_cpf":"c"}.
    String toJson = new JSONObject(MapsKt.mapOf(new Pair<>("cod_cpf", useCpf))).toString();
    // CustomerConsultHandler passes the callback either the parsed customer or null.
    FuelJsonKt.responseJson(CommonUtilsKt.buildIzioRequest$default(url, getToken(), Method.POST, toJson, null, 8), new CustomerConsultHandler(callBack));
  }
}
