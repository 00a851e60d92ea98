/*
 * Supplies template categories and templates from three places: a JSON file in the app's assets, a
 * tree file in Firebase Storage and a Firebase Realtime Database node. Categories from
 * loadAssetCategories are passed back to getTemplates, which lists each category's folders through
 * AssetTemplateLoader and turns them into AssetTemplate objects. The storage tree is only
 * downloaded here, into the app's files directory. The database path maps a one-time snapshot into
 * GSONCategory objects and hands them to a TemplateTreeCallback. One shared instance holds the
 * application context and a tree version number that callers set.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.AssetTemplateCategory;
import com.solvenor.logomaker.model.template.GSONCategory;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateTreeRepository {
    public static final int TREE_VERSION = 3;
    public static final String TEMPLATES_PATH = "logo-3d-template/templates";
    public static final String TREE_FILE_NAME = "cloud_template_tree.json";
    /**
     * Starts at 0 and changes only through setTreeVersion; nothing shown ties it to TREE_VERSION.
     */
    private int treeVersion;

    @Deprecated
    DatabaseReference treeReference = FirebaseDatabase.getInstance().getReference().child("logo_3d_maker/template-tree");
    private static TemplateTreeRepository instance;
    private Context context;

    private TemplateTreeRepository(Context context) {
        // Keeping the application context means the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Not synchronized. The first caller's application context is kept for every later call.
     */
    public static TemplateTreeRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateTreeRepository(context);
        }
        return instance;
    }

    private List<GSONCategory> mapToCategories(List<Map<String, Object>> nodes) {
        List<GSONCategory> categories = new ArrayList<>();

        for (Map<String, Object> node: nodes) {
            GSONCategory category = new GSONCategory();
            category.setTitle((String) node.get("title"));
            category.setTemplates((List) node.get("templates"));
            // A category without a position gets Long.MAX_VALUE, which places it last in an
            // ascending sort. A position that is not a Long throws ClassCastException.
            if (node.get("position") == null) {
                category.setPosition(Long.MAX_VALUE);
            } else {
                category.setPosition((Long) node.get("position"));
            }
            categories.add(category);
        }

        return categories;
    }

    @Deprecated
    public void removeTreeListener(ValueEventListener listener) {
        treeReference.removeEventListener(listener);
    }

    public List<TemplateCategory> loadAssetCategories() throws JSONException {
        List<TemplateCategory> list = new ArrayList<>();
        String jsonConfig = AssetFileReader.getInstance(context).readFile("template_info.json");
        JSONObject obj = new JSONObject(jsonConfig.trim());
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (obj.get(key) instanceof  String) {
                String name = obj.getString(key);
                // Each key whose value is a string becomes one category: {"sport":"Sports"} gives
                // the name "Sports" and the path "template/sport". Keys with other values are
                // skipped, and malformed JSON throws JSONException.
                list.add(new AssetTemplateCategory(name, "template/"+key));
            }
        }
        return list;
    }

    public FileDownloadTask downloadTemplateTree(Context context) {
        // Saves the remote JSON under TREE_FILE_NAME in the given context's files directory and
        // returns the task, so the caller attaches its own success and failure listeners.
        StorageReference treeFileReference = FirebaseStorage.getInstance().getReference().child("logo-3d-template")
                .child("cloud_3d_logo_collection.json");
        File file = new File(context.getFilesDir(), TREE_FILE_NAME);
        return treeFileReference.getFile(file);
    }

    @Deprecated
    public ValueEventListener addTreeListener(TemplateTreeCallback callback) {
        ValueEventListener listener =  new ValueEventListener() {
            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot snapshot) {
                // When the node holds no data, getValue returns null and the loop in
                // mapToCategories throws NullPointerException.
                List categories = (List) snapshot.getValue();
                List list = mapToCategories((List<Map<String, Object>>) categories);
                callback.onTreeLoaded(list);
            }

            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError error) {
                callback.onTreeError(error.getMessage());
            }
        };

        treeReference.addListenerForSingleValueEvent(listener);
        // The same listener must be passed to removeTreeListener to detach it.
        return listener;
    }

    public int getTreeVersion() {
        return this.treeVersion;
    }

    public List<Template> getTemplates(TemplateCategory category) {
        List<Template> templates = new ArrayList<>();
        AssetTemplateLoader assetTemplateLoader = AssetTemplateLoader.getInstance(context);
        // Only asset categories yield templates; any other category gets an empty list.
        if (category instanceof AssetTemplateCategory) {
            AssetTemplateCategory assetCategory = (AssetTemplateCategory) category;
            File[] templateFolders = assetTemplateLoader.listFiles(assetCategory.assetPath);
            for (File file : templateFolders) {
                AssetTemplate template = new AssetTemplate(file.getAbsolutePath());
                template.setCategory(assetCategory);
                templates.add(template);
            }
        }

        return templates;
    }

    public void setTreeVersion(int version) {
        this.treeVersion = version;
    }

    public interface TemplateTreeCallback {
        void onTreeLoaded(List<GSONCategory> categories);
        void onTreeError(String message);
    }
}
