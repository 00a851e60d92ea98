// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the JSON tree of FirebaseDatabase; values are read when a listener is added.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> pending = new HashSet<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // This only trims outer slashes; the real child() also throws on keys containing '.', '#',
        // '$', '[' or ']'.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** Reads the value at this path and delivers it once on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        pending.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pending.remove(listener)) {
                return;
            }
            Object value;
            try {
                value = read();
            } catch (IOException | JSONException e) {
                // File and JSON errors end in onCancelled here; the real database calls
                // onCancelled only when the server refuses the read.
                listener.onCancelled(new DatabaseError(e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }

    private Object read() throws IOException, JSONException {
        if (!FirebaseDatabase.databaseFile().isFile()) {
            return null;
        }
        String json = new String(Files.readAllBytes(FirebaseDatabase.databaseFile().toPath()), StandardCharsets.UTF_8);
        Object node = new JSONTokener(json).nextValue();
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(key);
            } else if (node instanceof JSONArray && key.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(key));
            } else {
                return null;
            }
        }
        return toJava(node);
    }

    /** JSON objects become Maps, arrays Lists, whole numbers Longs, other numbers Doubles. */
    private static Object toJava(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) node;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (node instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        if (node instanceof Integer) {
            return ((Integer) node).longValue();
        }
        return node == JSONObject.NULL ? null : node;
    }
}
