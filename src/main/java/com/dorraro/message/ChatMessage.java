/*
 * One chat line: a display prefix, its text, and the creating manager.
 */
package com.dorraro.message;

public class ChatMessage
{

    public ChatMessage(MessageManager2 messagemanager2)
    {
        manager = messagemanager2;
    }

    public String name;
    public String text;
    final MessageManager2 manager;
}
