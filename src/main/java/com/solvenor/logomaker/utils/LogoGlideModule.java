/*
 * Lets Glide load a Firebase StorageReference the way it loads a URL. The factory builds a loader,
 * the loader keys each request by the reference's path and returns a fetcher, and the fetcher
 * blocks on the byte download and wraps the bytes in a stream for Glide's decoders. Manifest
 * parsing is off, so only the components registered here and Glide's defaults apply.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The app's Glide module: a StorageReference loads as an image from the bytes of the stored object.
 */
public class LogoGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append adds this after the built-in loaders; none of them accepts a StorageReference, so
        // this factory serves every such model.
        registry.append(StorageReference.class, InputStream.class, new StorageLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from scanning the manifest for old-style GlideModule entries.
        return false;
    }

    private static class StorageLoaderFactory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<StorageReference, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
                    // The cache key is the object path only, so two references to the same path
                    // share cache entries, and new content uploaded under an unchanged path is
                    // served from cache until that entry is evicted.
                    return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
                }

                @Override
                public boolean handles(@NonNull StorageReference reference) {
                    // Accepts every reference; a failed download is reported through onLoadFailed
                    // and does not fall back to another loader.
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    /** Runs on a Glide worker thread, where waiting for the download task is allowed. */
    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // Tasks.await blocks until the download task finishes; with Long.MAX_VALUE as the
                // size limit, the whole object is read into memory whatever its size.
                callback.onDataReady(new ByteArrayInputStream(Tasks.await(reference.getBytes(Long.MAX_VALUE))));
            } catch (Exception e) {
                // Any failure, including interruption of the wait or a storage error, reaches
                // Glide as a failed load.
                callback.onLoadFailed(e);
            }
        }

        /**
         * The stream wraps an in-memory array, so nothing needs closing.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE marks the data as coming from the network, which Glide's default disk-cache
            // strategy uses to decide what to keep.
            return DataSource.REMOTE;
        }
    }
}
