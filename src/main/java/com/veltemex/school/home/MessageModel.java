/*
 * Plain holder of thirteen String fields, kept as text without parsing. Every field has a getter
 * and a setter except MessagePic, which has only a getter.
 */
package com.veltemex.school.home;

/**
 * One row of the homework and feedback lists; every value is kept as the String the server sent.
 */
public class MessageModel {

    /**
     * The names are used exactly as spelled, capital letters included.
     */
    private String MessageTpe, MessageDate, MessageText, Session_user_name, IsClick, UserId;
    private String MessageSemName, MessageSecName, Subject, Attachments, SessionuserID, MessageID, MessagePic;

    public String getMessageTpe() { return MessageTpe; }
    public void setMessageTpe(String messageTpe) { MessageTpe = messageTpe; }

    public String getMessageDate() { return MessageDate; }
    public void setMessageDate(String messageDate) { MessageDate = messageDate; }

    public String getMessageText() { return MessageText; }
    public void setMessageText(String messageText) { MessageText = messageText; }

    public String getSession_user_name() { return Session_user_name; }
    public void setSession_user_name(String session_user_name) { Session_user_name = session_user_name; }

    /**
     * The click state stays a String, so callers compare text rather than a boolean.
     */
    public String getIsClick() { return IsClick; }
    public void setIsClick(String isClick) { IsClick = isClick; }

    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }

    public String getMessageSemName() { return MessageSemName; }
    public void setMessageSemName(String messageSemName) { MessageSemName = messageSemName; }

    public String getMessageSecName() { return MessageSecName; }
    public void setMessageSecName(String messageSecName) { MessageSecName = messageSecName; }

    public String getSubject() { return Subject; }
    public void setSubject(String subject) { Subject = subject; }

    public String getAttachments() { return Attachments; }
    public void setAttachments(String attachments) { Attachments = attachments; }

    public String getSessionuserID() { return SessionuserID; }
    public void setSessionuserID(String sessionuserID) { SessionuserID = sessionuserID; }

    /**
     * No check is made on the identifier; any String, null included, is stored.
     */
    public String getMessageID() { return MessageID; }
    public void setMessageID(String messageID) { MessageID = messageID; }

    /** No caller sets a picture, so this stays null. */
    public String getMessagePic() { return MessagePic; }
}
