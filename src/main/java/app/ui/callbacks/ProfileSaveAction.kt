/*
 * Runs with a form result without inspecting it. It copies the edit-profile fields into
 * activity.userProfile and persists them. It then reloads the profile from storage and POSTs it as
 * JSON to the customer save endpoint. The response goes through AuthorizeResultBinder to a
 * ProfileSaveHandler built with the CRM module.
 */
package app.ui.callbacks

import android.widget.EditText
import android.widget.Spinner
import app.api.callbacks.AuthorizeResultBinder
import app.catalog.SessionCache
import app.util.buildApiRequest
import app.util.handleBearerRefreshJson
import app.util.showProgressDialog
import app.util.unmask
import caltanor.fgl.com.caltanor.activities.EditProfileActivity
import caltanor.fgl.com.caltanor.enums.Gender
import caltanor.fgl.com.caltanor.model.UserProfile
import caltanor.fgl.com.vasconcelos.R
import com.afollestad.vvalidator.form.FormResult
import com.github.kittinunf.fuel.core.Method
import org.json.JSONObject

class ProfileSaveAction(
    private val host: EditProfileFieldsConfigurer
) : (FormResult) -> Unit {
    override fun invoke(item: FormResult) {
        val activity: EditProfileActivity = host.activity
        activity.userProfile.name = activity.findViewById<EditText>(R.id.userNameEditText).text.toString()
        // Phone and CPF are stored unmasked; name, birth date and email are stored exactly as
        // typed.
        activity.userProfile.telephone = activity.findViewById<EditText>(R.id.phoneEditText).text.toString().unmask()
        activity.userProfile.birthDate = activity.findViewById<EditText>(R.id.birthDateEditText).text.toString()
        activity.userProfile.cpf = activity.findViewById<EditText>(R.id.cpfEditText).text.toString().unmask()
        activity.userProfile.email = activity.findViewById<EditText>(R.id.emailEditText).text.toString()
        val gender = activity.findViewById<Spinner>(R.id.genderSpinner).selectedItem as Gender

        // An UNKNOWN choice leaves the previously stored gender unchanged.
        if (gender != Gender.UNKNOWN) {
            activity.userProfile.gender = gender
        }

        // The profile must be persisted before loadFromStorage below, because the payload is built
        // from the stored copy.
        activity.userProfile.createOrUpdateStorage()
        showProgressDialog(activity, "Verificando suas informações, aguarde...")
        val mod = SessionCache.getCrmModule()
        val cb = ProfileSaveHandler(activity, mod)

        val user = UserProfile.loadFromStorage()
        // The payload has the shape {"customer": {...profile map...}}.
        val jsonPayload = JSONObject(mapOf("customer" to user.toMap())).toString()
        handleBearerRefreshJson(
            buildApiRequest(
                "https://api.example/mapp/v2/customers/save",
                Method.POST,
                jsonPayload
            ),
            AuthorizeResultBinder(cb)
        )
    }
}
