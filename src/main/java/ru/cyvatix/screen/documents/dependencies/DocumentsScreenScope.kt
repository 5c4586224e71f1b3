package ru.cyvatix.screen.documents.dependencies

import javax.inject.Scope

/** The life of one documents screen's component (the app graph it depends on is a singleton). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentsScreenScope
