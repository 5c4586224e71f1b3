package com.calbelor.utils.kotlin

import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/** The offer's room name, led by the number of rooms when it books more than one, as "2 × Family Suite". */
fun Proposal.nameWithNumRooms(stringProvider: StringProvider): String =
    if (options.rooms > 1) stringProvider.getString(R.string.hl_offer_name_with_num_rooms, options.rooms, roomName) else roomName
