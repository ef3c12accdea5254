/*
 * An immutable EventBus message holding an EventType and a Conversation. It is assembled through
 * the chainable Builder, whose setters return the builder itself, and the getters return whatever
 * the builder held when build was called.
 */
package lorsalin.chat.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * EventBus event about a conversation.
 */
public class Event {

    private final EventType type;
    private final Conversation conversation;

    private Event(Builder builder) {
        type = builder.type;
        conversation = builder.conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Fields never set stay null in the built Event. Calling build again gives a new Event
         * with the builder's current values.
         */
        public Event build() {
            return new Event(this);
        }
    }
}
