// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): sends nothing anywhere; each
// event the app reports is logged and kept, with its attributes, in a list a run or test can read.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One reported event. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return id + " " + attributes;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private MobclickAgent() {
    }

    /** Takes any value type: the app passes String maps as well as Object maps. */
    public static void onEventObject(Context context, String eventId, Map<String, ?> attributes) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (attributes != null) copy.putAll(attributes);
        Event event = new Event(eventId, Collections.unmodifiableMap(copy));
        EVENTS.add(event);
        Log.i("MobclickAgent", "event " + event);
    }

    /** The events reported so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
