/*
 * Builds domain gate descriptions from the partners response, one GateInfoItem per partner and in
 * the same order. Most flags are copied as they are, contacts are handed to ContactsMapper, and
 * order-number fields and instruction texts are converted here.
 */
package cyvatix.profile.findticket.data.mapper

import cyvatix.profile.findticket.data.service.model.Partner
import cyvatix.profile.findticket.data.service.model.PartnersInfoResponse
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.model.InstructionText
import cyvatix.profile.findticket.domain.model.OrderNumberField

object GatesInfoMapper {
    fun GateInfoItems(partnersInfoResponse: PartnersInfoResponse): List<GateInfoItem> {
        return partnersInfoResponse.partners.map { GateInfoItem(it) }
    }
    fun GateInfoItem(partner: Partner): GateInfoItem {
        // The matching string becomes an alias only when it is present and differs from the name,
        // so aliases holds zero or one entry; name "X" with matching string "X" gives an empty
        // list.
        return GateInfoItem(
                id = partner.id,
                name = partner.name,
                aliases = listOfNotNull(partner.matchingString?.takeIf { it != partner.name }),
                iconUrl = partner.iconUrl,
                isEtraveliPartner = partner.isEtraveliPartner,
                orderNumberFields = partner.orderNumberFields?.let { mapOrderNumberFields(it) },
                isEmailMistakeCritical = partner.isEmailMistakeCritical,
                hasAccountFeature = partner.hasAccountFeature,
                isAccountRequired = partner.isAccountRequired,
                userHasAllData = partner.userHasAllData,
                isAssisted = partner.isAssisted,
                additionalDataRequired = partner.additionalDataRequired,
                contacts = ContactsMapper.toDomainModel(partner.contacts),
                instructionTexts = partner.instruction?.map { InstructionText(text = it.text, subList = it.subList) }
        )
    }

    /**
     * Names are matched case-insensitively against OrderNumberField and unknown ones are dropped.
     * An empty result, including one from an empty input, becomes null, so callers see the same
     * value for a missing list and for a list with no known entries.
     */
    fun mapOrderNumberFields(list: List<String>): List<OrderNumberField>? {
        return list.mapNotNull { item ->
            OrderNumberField.values().firstOrNull { it.name == item.toUpperCase() }
        }.takeIf { it.isNotEmpty() }
    }

}
