package aux;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapters for a polymorphic base type: values are written with the fields of their runtime
 * class. Reading is left to the deserializer registered for the base type (BodyDeserializer).
 */
public final class BodyTypeAdapters {

    public static TypeAdapterFactory typeAdapterFactory(final Class<?> base) {
        return new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
                if (type.getRawType() != base) {
                    return null;
                }
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            ((TypeAdapter<Object>) gson.getAdapter(value.getClass())).write(out, value);
                        }
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        in.skipValue();
                        return null;
                    }
                };
            }
        };
    }
}
