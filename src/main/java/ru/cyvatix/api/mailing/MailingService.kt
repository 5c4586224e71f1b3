package ru.cyvatix.api.mailing

/**
 * The mailing service (made by MailingServiceFactory). No call of it is in the app yet, so it declares no endpoints.
 */
interface MailingService
