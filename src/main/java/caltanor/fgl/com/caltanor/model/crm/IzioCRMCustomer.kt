/*
 * Holds one CRM customer record read by Gson, with each @SerializedName mapping a Portuguese
 * snake_case JSON key onto a Kotlin property. It implements Named, with name taken from nom_pessoa
 * plus a loyalty flag. isLoyal has no @SerializedName, so Gson matches it only by that exact
 * property name.
 */
package caltanor.fgl.com.caltanor.model.crm

import androidx.annotation.Keep
import app.offers.Named
import com.google.gson.annotations.SerializedName
import caltanor.fgl.com.caltanor.enums.Gender

@Keep
data class IzioCRMCustomer(
    @SerializedName("cod_pessoa") val id: Int,
    @SerializedName("cod_usuario") val userId: Int,
    @SerializedName("cod_classif_pessoa") val classificationId: Int,
    @SerializedName("nom_pessoa") override val name: String,
    @SerializedName("cod_cpf") val cpf: String,
    @SerializedName("des_endereco") val street: String,
    @SerializedName("des_nro_endereco") val streetNumber: Int,
    @SerializedName("des_complemento") val complement: String,
    @SerializedName("des_nro_celular") val phoneNumber: String,
    @SerializedName("des_sexo") val gender: Gender,
    @SerializedName("des_cep") val cep: String,
    @SerializedName("des_cidade") val city: String,
    @SerializedName("des_estado") val state: String,
    @SerializedName("des_bairro") val neighborhood: String,
    @SerializedName("dia_aniversario") val birthDateDay: Int,
    @SerializedName("mes_aniversario") val birthDateMonth: Int,
    @SerializedName("des_email") val email: String,
    @SerializedName("cod_loja") val storeId: Int,
    override val isLoyal: Boolean = true
) : Named {
    companion object
}
