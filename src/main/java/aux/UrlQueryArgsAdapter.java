/*
 * Gson adapter that maps a JSON object to UrlQueryArgs' two parallel arrays, where names[i] pairs
 * with values[i], and back.
 */
package aux;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

/**
 * UrlQueryArgs in the handshake JSON: one object of query argument names to values, e.g.
 * {"issuer": "rian", "id": "main"}, read into and written from the parallel names/values arrays.
 */
public final class UrlQueryArgsAdapter extends TypeAdapter<UrlQueryArgs> {
    @Override
    public void write(JsonWriter out, UrlQueryArgs args) throws IOException {
        // A null args, or either array being null, is written as JSON null.
        if (args == null || args.names == null || args.values == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Stops at the shorter array, so extra unmatched names or values are dropped.
        for (int i = 0; i < args.names.length && i < args.values.length; i++) {
            out.name(args.names[i]).value(args.values[i]);
        }
        out.endObject();
    }

    @Override
    public UrlQueryArgs read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        in.beginObject();
        while (in.hasNext()) {
            names.add(in.nextName());
            // A JSON null value is stored as a null entry, keeping names and values aligned by
            // index.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                values.add(null);
            } else {
                // nextString also accepts numbers, so {"page": 2} gives "2"; booleans, objects and
                // arrays throw.
                values.add(in.nextString());
            }
        }
        in.endObject();
        // Keeps the order of the JSON object, and a repeated key yields repeated entries.
        return new UrlQueryArgs(names.toArray(new String[0]), values.toArray(new String[0]));
    }
}
