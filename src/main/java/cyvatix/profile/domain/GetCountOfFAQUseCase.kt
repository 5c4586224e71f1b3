package cyvatix.profile.domain

import cyvatix.profile.old.screen.faq.FaqInteractor
import io.reactivex.Single
import javax.inject.Inject

/** How many questions the FAQ answers, over all its categories. */
class GetCountOfFAQUseCase @Inject constructor(private val faqInteractor: FaqInteractor) {

    operator fun invoke(): Single<Int> = faqInteractor.getFaq().map { categories -> categories.sumOf { it.questions.size } }
}
