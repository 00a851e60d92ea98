/*
 * Serves as the app-wide Glide module: configuration and component registration are forwarded to a
 * LogoGlideModule instance, and request managers are built as AppGlideRequests. Glide creates this
 * class itself and passes a Context that the constructor ignores. It calls applyOptions with the
 * GlideBuilder before the Glide instance exists, and calls registerComponents with that instance
 * afterwards.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.solvenor.logomaker.utils.AppGlideRequests;
import com.solvenor.logomaker.utils.LogoGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start-up (what Glide's annotation processor would generate):
 * it applies the app's LogoGlideModule and makes Glide.with return AppGlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One LogoGlideModule per instance carries all the real settings; the overrides below only
     * forward to it.
     */
    private final LogoGlideModule appGlideModule = new LogoGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library Glide module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this factory whenever it needs a RequestManager, and each call constructs a
        // new AppGlideRequests from the four arguments Glide passes.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new AppGlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
