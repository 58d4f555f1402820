/*
 * One shared instance forwards to EventBus.getDefault(). It checks isRegistered first, so repeated
 * register or unregister calls for the same subscriber are harmless.
 */
package cn.zalsafen.alrinor.core.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The pages' way onto the default EventBus.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // EventBus throws when the same subscriber registers twice.
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
