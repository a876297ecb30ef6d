package app.ui.callbacks;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import app.api.callbacks.CrmCustomerService;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.enums.Gender;
import caltanor.fgl.com.caltanor.model.Address;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the reply of the customer save (ProfileSaveAction). Once the store has the profile,
 * it is passed on to the club: IZIO updates the person found when the form loaded, or inserts a
 * new one; MERCAFACIL and PROPZ send the profile with its address to /v1/user. Both lead to the
 * club offers when they succeed. Without a club (no module, ZOOMBOX) the form stays open. The
 * progress dialog stays up until the last step answers.
 */
public final class ProfileSaveHandler extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {
    public final EditProfileActivity activity;
    public final CRMModule crmModule;

    public ProfileSaveHandler(EditProfileActivity activity, CRMModule crmModule) {
        super(2);
        this.activity = activity;
        this.crmModule = crmModule;
    }

    @Override
    public Unit invoke(UserProfile profile, String error) {
        if (error != null || profile == null) {
            CommonUtilsKt.dismissProgressDialog();
            String message = "Ocorreram erros ao salvar seus dados! (" + error + ")";
            // Only one toast is kept on screen at a time.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            return Unit.INSTANCE;
        }

        CRMCompany company = this.crmModule != null ? this.crmModule.getCompany() : null;
        if (company == CRMCompany.IZIO) {
            Map<String, Object> person = izioPerson(this.activity.userProfile);
            if (this.activity.izioCustomer != null) {
                person.put("cod_pessoa", this.activity.izioCustomer.getId());
                CrmCustomerService.INSTANCE.updateCustomer(person, new EditProfileSaveCallback(this.activity));
            } else {
                CrmCustomerService.INSTANCE.insertCustomer(person, new EditProfileErrorCallback(this.activity));
            }
        } else if (company == CRMCompany.MERCAFACIL || company == CRMCompany.PROPZ) {
            this.activity.saveProfile(false);
        } else {
            CommonUtilsKt.dismissProgressDialog();
        }
        return Unit.INSTANCE;
    }

    /**
     * The profile under the Izio person keys (the Gson names of IzioCRMCustomer). The birth date
     * is kept as day and month, as Izio stores it.
     */
    private static Map<String, Object> izioPerson(UserProfile profile) {
        Map<String, Object> person = new HashMap<>();
        person.put("cod_cpf", CommonUtilsKt.unmask(profile.getCpf()));
        person.put("nom_pessoa", profile.getName());
        person.put("des_email", profile.getEmail());
        person.put("des_nro_celular", CommonUtilsKt.unmask(profile.getTelephone()));
        Gender gender = profile.getGender();
        person.put("des_sexo", (gender != null ? gender : Gender.UNKNOWN).getIzioValue());
        String birthDate = profile.getBirthDate();
        if (birthDate != null && birthDate.length() == 10) {
            // dd/MM/yyyy
            person.put("dia_aniversario", Integer.parseInt(birthDate.substring(0, 2)));
            person.put("mes_aniversario", Integer.parseInt(birthDate.substring(3, 5)));
        }
        Address address = profile.getAddress();
        if (address != null) {
            person.put("des_cep", CommonUtilsKt.unmask(address.getZip()));
            person.put("des_endereco", address.getStreet());
            person.put("des_nro_endereco", address.getNumber());
            person.put("des_complemento", address.getComplement());
            person.put("des_bairro", address.getNeighborhood());
            person.put("des_cidade", address.getCity());
            person.put("des_estado", address.getState());
        }
        return person;
    }
}
