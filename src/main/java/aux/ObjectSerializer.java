package aux;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

/**
 * The app's one JSON (Gson) serializer: the handshake and its parts are stored, copied and read back through it, with
 * UrlQueryArgs in their handshake form.
 */
public final class ObjectSerializer {
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
