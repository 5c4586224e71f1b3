package ru.cyvatix.repositories.faq

import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.FaqCategoryApiModel
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.model.FaqQuestionDbModel

/**
 * The FAQ of the mobile-info service. Each answer is stored in the app's database, per language, so
 * that the FAQ last loaded is given when the service can't be reached.
 */
class FaqRepository @Inject constructor(
    dbManager: CyvatixDbManager,
    private val service: MobileInfoApi.Service,
) {

    private val dao = dbManager.faqDao

    /** The FAQ in [locale]'s language; the stored one if the service fails; the failure if none is stored. */
    fun getFaq(locale: String, token: String): Single<List<FaqCategory>> =
        service.getFaq(locale, token)
            .doOnSuccess { categories -> dao.replace(locale, categories.toDbModels(locale)) }
            .map { categories -> categories.map { it.toFaqCategory() } }
            .onErrorResumeNext { error: Throwable ->
                val stored = dao.getAll(locale)
                if (stored.isEmpty()) Single.error(error) else Single.just(stored.toFaqCategories())
            }

    private fun List<FaqCategoryApiModel>.toDbModels(locale: String) =
        flatMapIndexed { categoryPosition, category ->
            category.questions.mapIndexed { questionPosition, question ->
                FaqQuestionDbModel(
                    locale = locale,
                    categoryId = category.id,
                    categoryTitle = category.title,
                    categoryPosition = categoryPosition,
                    questionId = question.id,
                    question = question.question,
                    answer = question.answer,
                    questionPosition = questionPosition,
                )
            }
        }

    private fun FaqCategoryApiModel.toFaqCategory() =
        FaqCategory(id, title, questions.map { FaqQuestion(it.id, it.question, it.answer) })

    /** Rows come ordered by category, then question; a category without questions isn't stored. */
    private fun List<FaqQuestionDbModel>.toFaqCategories() =
        groupBy { it.categoryId }.values.map { rows ->
            FaqCategory(
                id = rows.first().categoryId,
                title = rows.first().categoryTitle,
                questions = rows.map { FaqQuestion(it.questionId, it.question, it.answer) },
            )
        }
}
