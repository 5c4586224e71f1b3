package ru.cyvatix.api.explore.personalization.entity

/** The destination suggestions answer of PersonalizationService; no caller reads a field of it yet. */
class PersonalizationResponse
