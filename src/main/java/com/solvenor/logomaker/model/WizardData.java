/*
 * Each call reads and parses the whole asset file, then converts only the list stored under the
 * given key.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solvenor.logomaker.utils.AssetFileReader;

import java.util.List;

/** Reads one list of the wizard's data file assets/wizard/logo_wizard.json for the *BO stores. */
final class WizardData {
    private static final String FILE = "wizard/logo_wizard.json";

    private WizardData() {
    }

    static <T> List<T> read(Context context, String key, TypeToken<List<T>> type) {
        JsonObject root = JsonParser.parseString(AssetFileReader.getInstance(context).readFile(FILE)).getAsJsonObject();
        // A key absent from the file gives null rather than an empty list, because Gson returns
        // null for a null element.
        return new Gson().fromJson(root.get(key), type.getType());
    }
}
