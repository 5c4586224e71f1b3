package ru.cyvatix.api.profile.entity

import kotlinx.serialization.Serializable

/** A passenger document as the account service keeps it; [documentType] is a PersonalInfo.DocumentType name, [sex] a PersonalInfo.Sex name. */
@Serializable
data class DocumentApiModel(
    val documentType: String,
    val documentNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthday: String? = null,
    val expirationDate: String? = null,
    val secondName: String? = null,
    val sex: String = "UNDEFINED",
    val countryName: String? = null,
    val countryCode: String? = null,
)
