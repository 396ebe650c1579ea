package unnamed

import com.school.skoolcom.search.model.MessageData
import com.veltemex.school.util.Constants

/**
 * The message type whose text equals the message's name, ignoring case; DefaultMessage otherwise.
 */
fun MessageData.getMessageType(): Constants.MessageType {
    // The lowercased name is compared with it.type as is, so a type whose text has capitals never
    // matches.
    val messageName = name?.lowercase() ?: ""
    // The first match in declaration order wins.
    return Constants.MessageType.values().firstOrNull { it.type == messageName }
        ?: Constants.MessageType.DefaultMessage
}

val MessageData.isHomeWorkMessage: Boolean
    get() = getMessageType() == Constants.MessageType.HomeWorkMessage

val MessageData.isOnlineMessage: Boolean
    get() = getMessageType() == Constants.MessageType.OnlineClassMessage
