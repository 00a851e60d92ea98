package com.solvenor.logomaker.mydesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.logomaker.adapter.DesignFileAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.design.BackToolbar;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.DesignFileActionDialogBinding;
import app.binding.MyDesignBinding;

/**
 * Lists the saved design folders (designFile/<name>/ with preview.png), newest first. Tapping one
 * returns its path as "key_folder_path"; a long press offers open and, when "key_allow_delete" is
 * set, delete.
 */
public class MyDesignActivity extends BaseActivity {
    public static final String KEY_FOLDER_PATH = "key_folder_path";
    public static final String KEY_ALLOW_DELETE = "key_allow_delete";
    private static final String DESIGN_DIR = "designFile";

    private MyDesignBinding binding;
    private final DesignFileAdapter adapter = new DesignFileAdapter();
    private final List<File> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BackToolbar.setUp(this, binding.toolbar, R.string.my_designs);
        binding.layoutMessage.setText(R.string.no_saved_design);

        folders.addAll(loadFolders());
        adapter.setFiles(folders);
        adapter.setListener(new DesignFileAdapter.DesignFileListener() {
            @Override
            public void onItemClick(File file) {
                openDesign(file);
            }

            @Override
            public void onItemLongClick(int index, File file) {
                showActions(index, file);
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        updateEmptyState();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(MyDesignActivity.this, MyDesignActivity.this::finish);
            }
        });
    }

    private List<File> loadFolders() {
        List<File> result = new ArrayList<>();
        for (File file : AssetTemplateLoader.getInstance(this).listFiles(DESIGN_DIR)) {
            if (file.isDirectory()) {
                result.add(file);
            }
        }
        // Newest first.
        result.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return result;
    }

    private void openDesign(File folder) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_FOLDER_PATH, folder.getAbsolutePath()));
        finish();
    }

    private void showActions(int index, File folder) {
        DesignFileActionDialogBinding actions = DesignFileActionDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(actions.getRoot()).create();
        actions.openView.setOnClickListener(v -> {
            dialog.dismiss();
            openDesign(folder);
        });
        actions.deleteView.setVisibility(getIntent().getBooleanExtra(KEY_ALLOW_DELETE, false) ? View.VISIBLE : View.GONE);
        actions.deleteView.setOnClickListener(v -> {
            dialog.dismiss();
            AssetTemplateLoader.getInstance(this).deleteDir(DESIGN_DIR + File.separator + folder.getName());
            adapter.removeAt(index);
            updateEmptyState();
        });
        dialog.show();
    }

    private void updateEmptyState() {
        binding.layoutMessage.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
