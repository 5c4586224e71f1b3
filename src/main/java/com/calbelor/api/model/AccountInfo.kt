package com.calbelor.api.model

/** The signed-in user as the account service knows them; [name] is null until they give one. */
data class AccountInfo(val name: String?, val avatarUrl: String?)
