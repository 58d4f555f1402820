package unnamed;

import java.util.HashMap;

/**
 * A fresh request map. Written in Java so that Kotlin sees HashMap<String!, String!>: the models
 * keep it as HashMap<String?, String?>, HashMap<String?, String>, HashMap<String, String> or
 * untyped.
 */
class MapFactory {

    static HashMap<String, String> newMap() {
        return new HashMap<>();
    }
}
