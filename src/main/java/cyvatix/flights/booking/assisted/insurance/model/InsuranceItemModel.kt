package cyvatix.flights.booking.assisted.insurance.model

/** An insurance row; [isChecked] marks one the user picked. */
data class InsuranceItemModel(
    val insurance: InsuranceModel,
    val isChecked: Boolean
)
