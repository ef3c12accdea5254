/*
 * Kinds of Event; createConversation is its single value.
 */
package lorsalin.chat.entity;

public enum EventType {
    createConversation
}
