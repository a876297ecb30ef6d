/*
 * Holds the user's profile and persists it in the application database. createOrUpdateStorage
 * writes the phone and the profile's JSON under separate keys, and loadFromStorage reads that JSON
 * back. Because the telephone getter falls back to the stored phone, a profile decoded without one
 * still reports it.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.util.diffInYears
import app.util.toMap
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.enums.Gender
import org.json.JSONObject

@Keep
data class UserProfile(
	@SerializedName("id") var id: Int? = null,
	@SerializedName("name") var name: String? = "",
	@SerializedName(value = "cpf", alternate = ["document_no"]) var cpf: String = "",
	@SerializedName("email") var email: String = "",
	@SerializedName("birth_date") var birthDate: String? = null,
	@SerializedName(value = "sex", alternate = ["gender"]) var gender: Gender? = null,
	@SerializedName("address") var address: Address? = null,
	@SerializedName("paypal_payment_token") var paypalPaymentToken: String? = null,
	@SerializedName("terms_of_use_version") var termsOfUseVersion: String? = null,
)
{
	// Falls back to the stored phone number when none is set
	@SerializedName("phone")
	var telephone = ""
		get() {
			return if (field.isEmpty()) db.getString("TELEFONE1") else field
		}

	/**
	 * Parses birthDate as dd/MM/yyyy and returns whole years up to now; a null or unparseable
	 * date, or a null difference, gives 0.
	 */
	fun getAge(): Int {
		try {
			birthDate?.let {
				val birthday =
					SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthDate)
				birthday?.let { birthDate ->
					val calendar = Calendar.getInstance()
					calendar.diffInYears(birthDate, Date())?.let { age ->
						return age
					}
				}
			}
		} catch (numberFormatException: Exception) {
		}
		return 0
	}

	fun createOrUpdateStorage() {
		db.putString(
			"TELEFONE1",
			telephone
		)
		db.putString(
			USER_PROFILE,
			toJson()
		)
	}

	fun isEmpty(): Boolean {
		// Any one blank field makes the profile count as empty; telephone includes the stored
		// fallback.
		val isEmpty = name.isNullOrEmpty() || cpf.isEmpty() || birthDate.isNullOrEmpty() || telephone.isEmpty()
		return isEmpty
	}

	@Throws(ParseException::class)
	fun parseBirthDate(): String {
		return birthDate?.let {
			// Turns dd/MM/yyyy into yyyy-MM-dd, so 05/03/1990 becomes 1990-03-05, using one time
			// zone on both sides so the day stays the same. A null date gives "", and a malformed
			// one throws ParseException.
			val birthDateSdf = SimpleDateFormat("dd/MM/yyyy").apply {
				timeZone =
					TimeZone.getTimeZone("America/Fortaleza")
			}
			birthDateSdf.parse(birthDate)!!.let {
				SimpleDateFormat("yyyy-MM-dd").apply {
					timeZone =
						TimeZone.getTimeZone("America/Fortaleza")
				}.format(it)
			}
		} ?: ""
	}

	fun toJson(): String {
		return Gson().toJson(this)
	}

	fun toMap(): Map<String, Any> {
		return JSONObject(Gson().toJson(this)).toMap()
	}

	companion object {
		private const val USER_PROFILE = "USER_PROFILE"
		/**
		 * Read once during class initialization, so the database must be obtainable by then.
		 */
		private val db = CaltanorApplication.getDatabase()

		fun fromJson(json: String): UserProfile? {
			val type = object : TypeToken<UserProfile>() {
			}.type
			return Gson().fromJson(json, type)
		}

		fun loadFromStorage(): UserProfile {
			val profileJson = db.getString(USER_PROFILE)
			// A decode failure or a null result falls back to a default profile.
			val userProfile = try {
				fromJson(profileJson)
			} catch (e: Exception) {
				null
			}
			return userProfile ?: UserProfile()
		}
	}
}
