/*
 * Extends Glide's RequestBuilder so that every chained option call returns this subclass instead
 * of the base type, which lets callers keep chaining after any inherited method. Each override
 * passes its arguments straight to the matching RequestBuilder method and casts the returned
 * builder back to GlideRequestBuilder; none adds state or logic of its own. Builders come only
 * from the two package-private constructors. One takes a Glide instance, a request manager and a
 * context; the other copies an existing builder under a new transcode class, which the
 * download-only path uses to switch the result type to File.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * The casts in the overrides check only the class at runtime, not TranscodeType. They hold because
 * Glide's option methods return either this builder or a clone of it, and a clone keeps the
 * runtime class; a plain RequestBuilder coming back would throw ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType>  extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Copies the settings of other into a builder whose result type is transcodeClass;
     * getDownloadOnlyRequest relies on it to go from any type to File.
     */
    GlideRequestBuilder(@androidx.annotation.NonNull Class<TranscodeType> transcodeClass, @androidx.annotation.NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // A new builder is made because the transcode type becomes File, which this instance
        // cannot take on under Java generics. The options in RequestBuilder.DOWNLOAD_ONLY_OPTIONS are applied to the
        // new builder, not to this one.
        return new GlideRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Replaces any listeners added earlier with this single one, and null clears them; addListener
     * appends instead.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Glide turns off disk caching for a Bitmap model, since it is already decoded in memory.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    /**
     * Same as the Bitmap overload: Glide skips disk caching for a Drawable model.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable @androidx.annotation.RawRes @androidx.annotation.DrawableRes Integer resourceId) {
        // The id must name a raw or drawable resource, as the annotations require.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Accepts any model; Glide picks a loader from its registry when the request runs, so an
     * unsupported type fails at that point rather than here.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * The string may be a URL, a file path or a URI string; Glide tells them apart when loading.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * SuppressWarnings keeps the call to the deprecated parent method from raising a warning.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    @androidx.annotation.CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Marks the options as fixed; later mutating calls on this instance throw
     * IllegalStateException unless autoClone is on, in which case they act on a copy.
     */
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> lock() {
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * With true, a load that is in neither the memory cache nor the disk cache fails instead of
     * going to the source.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional forms apply their transformation only when one is registered for the decoded
     * resource type and skip it otherwise, while centerCrop and the other required forms make such
     * a load fail.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(@androidx.annotation.NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(@androidx.annotation.NonNull Class<Y> resourceClass, @androidx.annotation.NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Square target: override(200) asks for 200 by 200 pixels, the same as override(200, 200).
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.override(size);
    }

    /**
     * Width and height in pixels that decoding aims for, used instead of the target view's
     * measured size.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Setting a placeholder by id clears one set by Drawable, and the reverse, so the last call
     * wins.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Orders this load against other pending loads; it does not cancel or block any of them.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@androidx.annotation.NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a typed value read by the decoders and loaders that know this Option; setting the
     * same Option again replaces the earlier value.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@androidx.annotation.NonNull Option<Y> option, @androidx.annotation.NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it, for example to a file's modified
     * time, makes earlier cached results miss.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@androidx.annotation.NonNull Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size: 0.5 with a 400 by 300 target decodes for 200 by 150. Values run from
     * 0 to 1.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * With true, only the memory cache is skipped; the disk cache still follows diskCacheStrategy.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    /**
     * Theme used to resolve drawables from resource ids, including placeholder, error and fallback
     * ids.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * Merges the given options into this builder, and values set in requestOptions override those
     * already here.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@androidx.annotation.NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Loads the same model at sizeMultiplier of the target size, for example 0.25 for a quarter,
     * and shows it until the full load finishes.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Like lock, this carries no CheckResult, so ignoring the return value is not flagged.
     */
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> autoClone() {
        return (GlideRequestBuilder<TranscodeType>) super.autoClone();
    }

    /**
     * Runs thumbnailRequest alongside the main load and shows its result until the main one
     * arrives; null removes any thumbnail.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * Java allows SafeVarargs only on final, static or private methods, which is why this override
     * is final and cannot be overridden further.
     */
    @SuppressWarnings("unchecked")
    @SafeVarargs
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public final GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Duration in milliseconds for Glide's HTTP fetches; it must be 0 or more.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> timeout(@androidx.annotation.IntRange(from = 0) int duration) {
        return (GlideRequestBuilder<TranscodeType>) super.timeout(duration);
    }

    /**
     * Returns an independent copy, so option changes made on it leave this builder as it was.
     */
    @androidx.annotation.CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@androidx.annotation.NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Sets the resource class to decode, which later transformations and transcoders then work on.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@androidx.annotation.NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> transform(@androidx.annotation.NonNull Class<Y> resourceClass, @androidx.annotation.NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Several transformations run in the given order as one combined transformation.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@androidx.annotation.NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transforms(@androidx.annotation.NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Stops animated resources such as GIFs from playing; this is separate from transition, which
     * controls how the result appears.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transition(@androidx.annotation.NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Removes every transformation, including any that Glide would add from an ImageView's scale
     * type.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Decides how the source image is scaled down during decoding to fit the requested size.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@androidx.annotation.NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isEnabled) {
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isEnabled);
    }

    /**
     * Format used when Glide writes transformed bitmaps to the disk cache.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(@androidx.annotation.NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    /**
     * Quality from 0 to 100 for those cached bitmaps; lossless formats such as PNG ignore it.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(@androidx.annotation.IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Shown when the load fails; setting it by id clears an error Drawable, and the reverse.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Starts errorBuilder's own request when the main load fails, and null removes it.
     */
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * Loads model with this builder's options as the error request when the main load fails.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.error(model);
    }

    /**
     * Shown when the model is null, in place of the error drawable.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> fallback(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * For example, PREFER_RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, but it has no
     * alpha channel.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> format(@androidx.annotation.NonNull DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    /**
     * Time in microseconds of the video frame to decode: 2000000 picks the frame at two seconds.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> frame(@androidx.annotation.IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Used when a request starts from a request manager; context supplies resources for the load.
     */
    GlideRequestBuilder(@androidx.annotation.NonNull Glide glide, @androidx.annotation.NonNull RequestManager requestManager,
            @androidx.annotation.NonNull Class<TranscodeType> transcodeClass, @androidx.annotation.NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
