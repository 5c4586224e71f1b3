package cyvatix.profile.domain

import cyvatix.profile.old.screen.faq.FaqInteractor
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.repositories.faq.FaqCategory

/** The FAQ categories the support block offers as shortcuts: the service's first ones that have questions. */
class GetQuickFaqCategoriesUseCase @Inject constructor(private val faqInteractor: FaqInteractor) {

    operator fun invoke(): Single<List<FaqCategory>> =
        faqInteractor.getFaq().map { categories -> categories.filter { it.questions.isNotEmpty() }.take(QUICK_CATEGORIES_COUNT) }

    private companion object {
        const val QUICK_CATEGORIES_COUNT = 3
    }
}
