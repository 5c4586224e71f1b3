package cyvatix.flights.search.informer.presentation.details

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.flights.search.informer.presentation.EmergencyInformerModel
import javax.inject.Inject

/** Shows the emergency notice that the sheet was opened with, and closes the sheet on request. */
class EmergencyInformerDetailsPresenter @Inject constructor(
    private val model: EmergencyInformerModel,
    private val router: EmergencyInformerDetailsRouter,
) : BasePresenter<EmergencyInformerDetailsView>() {

    override fun attachView(view: EmergencyInformerDetailsView) {
        super.attachView(view)
        view.showInformer(model.title, model.message)
    }

    fun onCloseClicked() = router.closeDetails()
}
