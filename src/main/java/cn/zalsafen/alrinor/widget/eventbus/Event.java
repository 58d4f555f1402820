package cn.zalsafen.alrinor.widget.eventbus;

/**
 * An EventBus message: a type code and its payload.
 */
public class Event<T> {
    private final int eventType;
    private final T data;

    public Event(int eventType, T data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public T getData() {
        return data;
    }
}
