/*
 * Callbacks for a chat being opened, closed, or delivering a message.
 */
package app.lessondetail;

public interface ChatAiListener {
    void onChatClosed();

    void onChatMessage(String text, String extra, float value);

    void onChatOpened();
}
