/*
 * Gson factory for one base class. When Gson asks for exactly that class, create returns an
 * adapter that writes a value through the adapter of its runtime class. To read, the adapter
 * parses the object as a tree, looks up its "type" label in the registry and delegates to that
 * subclass's adapter. Requests for a subclass fall through to Gson's other factories.
 */
package com.solvenor.logomaker.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a base class whose JSON objects carry their subclass label under the key
 * "type" (the field LayerSticker writes itself): reading picks the registered subclass by label,
 * writing uses the object's own class.
 */
public class SubtypeAdapterFactory<T> implements TypeAdapterFactory {
    private static final String TYPE_KEY = "type";

    private final Class<T> baseType;
    /**
     * Maps each label to its subclass; registering the same label again replaces its class.
     */
    private final Map<String, Class<? extends T>> labelToSubtype = new LinkedHashMap<>();

    private SubtypeAdapterFactory(Class<T> baseType) {
        this.baseType = baseType;
    }

    public static <T> SubtypeAdapterFactory<T> of(Class<T> baseType) {
        return new SubtypeAdapterFactory<>(baseType);
    }

    public SubtypeAdapterFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        labelToSubtype.put(label, subtype);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Exact match only; returning null tells Gson to try its next factory.
        if (type.getRawType() != baseType) {
            return null;
        }
        TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) gson.getDelegateAdapter(SubtypeAdapterFactory.this, TypeToken.get(value.getClass()));
                delegate.write(out, value);
            }

            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is read as a tree first, since the label must be known before
                // the right adapter can read the fields.
                JsonElement element = elementAdapter.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                JsonElement label = object.get(TYPE_KEY);
                // A missing label and an unknown label both reach the exception, and a missing one
                // is printed as null in the message.
                Class<? extends T> subtype = label == null ? null : labelToSubtype.get(label.getAsString());
                if (subtype == null) {
                    throw new JsonParseException("unknown " + baseType.getSimpleName() + " type: " + label);
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) gson.getDelegateAdapter(SubtypeAdapterFactory.this, TypeToken.get(subtype));
                // fromJsonTree reads the already parsed object, including its own "type" field.
                return delegate.fromJsonTree(object);
            }
        };
    }
}
