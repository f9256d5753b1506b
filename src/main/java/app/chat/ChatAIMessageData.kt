/*
 * Holds one chat message's text, uuid and isUserMessage flag, with value equality over all three
 * fields and a readable toString.
 */
package app.chat

import app.challenge.ChallengeUtils

class ChatAIMessageData(
    val message: String,
    val uuid: String,
    val isUserMessage: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatAIMessageData) return false
        return message == other.message && uuid == other.uuid && isUserMessage == other.isUserMessage
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields that equals compares. It starts from
        // message.hashCode() * 31, folds uuid in through ChallengeUtils.b, then adds
        // isUserMessage's hash.
        return isUserMessage.hashCode() + ChallengeUtils.b(message.hashCode() * 31, 31, uuid)
    }

    override fun toString(): String {
        return StringBuilder("ChatAIMessageData(message=").append(message).append(", uuid=").append(uuid)
            .append(", isUserMessage=").append(isUserMessage).append(")").toString()
    }
}
