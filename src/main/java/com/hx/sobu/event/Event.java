package com.hx.sobu.event;

/**
 * A message posted on the EventBus: its type and, for some types, the value that changed.
 */
public class Event<T> {
    private final EventType type;
    private T data;

    public Event(EventType type) {
        this.type = type;
    }

    public Event(EventType type, T data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
