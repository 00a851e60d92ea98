/*
 * Extends Glide's RequestOptions so that every option setter and static factory returns this
 * subclass instead of the base type, letting chained calls keep the GlideRequestOptions type. Each
 * instance method calls the parent implementation and casts the result, which holds because the
 * parent returns either this object or a clone of it, and a clone keeps the runtime class. The
 * static factories start a fresh instance and set one option, while the six parameterless
 * transform factories each hand out one shared, auto-cloning instance built on first use. Callers
 * combine these through apply or further chained setters.
 */
package com.solvenor.logomaker.utils;

import androidx.annotation.Nullable;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  /**
   * Lazily built shared instances, one per method of the same name (centerCropTransform builds
   * centerCropOptions).
   */
  private static GlideRequestOptions centerCropOptions;
  private static GlideRequestOptions fitCenterOptions;
  private static GlideRequestOptions noAnimationOptions;
  private static GlideRequestOptions noTransformationOptions;
  private static GlideRequestOptions centerInsideOptions;
  private static GlideRequestOptions circleCropOptions;

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions placeholderOf(int placeholder) {
    // Each call returns a new mutable instance, unlike the cached transform factories, so chaining
    // more options onto it changes only that object.
    return new GlideRequestOptions().placeholder(placeholder);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions overrideOf(int width, int height) {
    // Fixes the target size in pixels instead of taking it from the view, e.g. overrideOf(200,
    // 100) decodes for a 200 by 100 target.
    return new GlideRequestOptions().override(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions errorOf(@androidx.annotation.DrawableRes int errorId) {
    return new GlideRequestOptions().error(errorId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions transformOf(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    // Sets arg as a required Bitmap transformation; unlike optionalTransform, Glide fails the load
    // when the resource type has no matching transformation.
    return new GlideRequestOptions().transform(arg);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions placeholderOf(@Nullable android.graphics.drawable.Drawable drawable) {
    return new GlideRequestOptions().placeholder(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions priorityOf(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions centerCropTransform() {
    if (centerCropOptions == null) {
      // autoClone locks the shared instance, so a caller who chains another option gets a modified
      // copy and the cached centre-crop options stay unchanged for every later caller.
      centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      // Same lazy, auto-cloning caching as centerCropTransform; centre-inside only shrinks an
      // image to fit and never enlarges it.
      centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions signatureOf(@androidx.annotation.NonNull com.bumptech.glide.load.Key signature) {
    // The signature becomes part of the cache key, so a new signature forces a fresh load instead
    // of a cached result for the same source.
    return new GlideRequestOptions().signature(signature);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions circleCropTransform() {
    if (circleCropOptions == null) {
      // Shared like the other cached transforms; the result is a circle cut from the centre of the
      // image.
      circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions sizeMultiplierOf(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float value) {
    // Scales the loaded size by value, e.g. 0.5 on a 400 pixel target decodes about 200 pixels;
    // Glide rejects values outside 0 to 1.
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions resourceClassOf(@androidx.annotation.NonNull Class<?> clazz) {
    // Sets the resource class the load must decode to.
    return new GlideRequestOptions().decode(clazz);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions timeoutOf(@androidx.annotation.IntRange(from = 0) int value) {
    // Timeout in milliseconds for the network fetch of the source.
    return new GlideRequestOptions().timeout(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions diskCacheStrategyOf(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions downsampleOf(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions encodeFormatOf(@androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
    return new GlideRequestOptions().encodeFormat(format);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions encodeQualityOf(@androidx.annotation.IntRange(from = 0, to = 100) int value) {
    // Compression quality from 0 to 100 used when bitmaps are encoded, e.g. into the disk cache.
    return new GlideRequestOptions().encodeQuality(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions fallbackOf(@androidx.annotation.DrawableRes int resourceId) {
    // Shown when the model is null, as opposed to the error drawable, which is shown when a
    // non-null load fails.
    return new GlideRequestOptions().fallback(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions fallbackOf(@Nullable android.graphics.drawable.Drawable drawable) {
    return new GlideRequestOptions().fallback(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions optionOf(@androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat option) {
    // DecodeFormat chooses the bitmap config, e.g. PREFER_RGB_565 uses 2 bytes per pixel against 4
    // for ARGB_8888, trading colour depth for memory.
    return new GlideRequestOptions().format(option);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions frameOf(@androidx.annotation.IntRange(from = 0) long value) {
    // Frame time in microseconds, used when the source is a video.
    return new GlideRequestOptions().frame(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions noAnimation() {
    if (noAnimationOptions == null) {
      // Cached like the transform factories; turns off the transition animation when the image
      // arrives.
      noAnimationOptions = new GlideRequestOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions noTransformation() {
    if (noTransformationOptions == null) {
      // Cached like the others; removes every transformation so the image is shown as decoded.
      noTransformationOptions = new GlideRequestOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static <T> GlideRequestOptions setOption(@androidx.annotation.NonNull com.bumptech.glide.load.Option<T> key, @androidx.annotation.NonNull T value) {
    // Sets one typed Option; the value's type must match the key's type parameter.
    return new GlideRequestOptions().set(key, value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions optionalFitCenter() {
    // The optional variants apply the transformation only to resource types that have one and skip
    // the others instead of failing the load.
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions optionalTransform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    return (GlideRequestOptions) super.optionalTransform(arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public <Y> GlideRequestOptions optionalTransform(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> arg) {
    return (GlideRequestOptions) super.optionalTransform(clazz, arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions override(int size) {
    // Uses size for both width and height, e.g. override(300) means 300 by 300.
    return (GlideRequestOptions) super.override(size);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions placeholder(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions apply(@androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
    // Copies into this object each option that o has set, replacing values here; options o leaves
    // unset keep their current values.
    return (GlideRequestOptions) super.apply(o);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions placeholder(@Nullable android.graphics.drawable.Drawable placeholder) {
    return (GlideRequestOptions) super.placeholder(placeholder);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideRequestOptions autoClone() {
    // Locks this object and turns on auto-cloning, so later setters return a modified copy instead
    // of changing it.
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions priority(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public <Y> GlideRequestOptions set(@androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option,
      @androidx.annotation.NonNull Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions signature(@androidx.annotation.NonNull com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float value) {
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  @androidx.annotation.CheckResult
  public GlideRequestOptions clone() {
    // The parent's clone returns an unlocked copy whose runtime class is still this one, so the
    // cast succeeds.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    // true bypasses the memory cache for this load; disk caching is controlled separately by
    // diskCacheStrategy.
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions decode(@androidx.annotation.NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions theme(@Nullable android.content.res.Resources.Theme theme) {
    // Theme used when resolving placeholder, error and fallback drawables from resources.
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions disallowHardwareConfig() {
    // Prevents decoding into hardware bitmaps, whose pixels cannot be read or drawn on a software
    // canvas.
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions timeout(@androidx.annotation.IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.timeout(value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions diskCacheStrategy(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    // Controls which of the source data and the transformed resource are written to the disk
    // cache.
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions transform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    return (GlideRequestOptions) super.transform(arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public <Y> GlideRequestOptions transform(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> arg) {
    // Registers the transformation for resource class clazz only, leaving those of other classes
    // in place.
    return (GlideRequestOptions) super.transform(clazz, arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @androidx.annotation.CheckResult
  @SafeVarargs
  @androidx.annotation.NonNull
  public final GlideRequestOptions transform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... args) {
    // Applies all given transformations in order as one combined transformation; a single argument
    // is applied on its own.
    return (GlideRequestOptions) super.transform(args);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions downsample(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    // DownsampleStrategy decides how the source is scaled down towards the requested size while
    // decoding.
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  @androidx.annotation.CheckResult
  @SafeVarargs
  @Deprecated
  @androidx.annotation.NonNull
  public final GlideRequestOptions transforms(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... args) {
    // Deprecated alias of the varargs transform with the same behaviour.
    return (GlideRequestOptions) super.transforms(args);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions encodeFormat(@androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions encodeQuality(@androidx.annotation.IntRange(from = 0, to = 100) int value) {
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions error(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions error(@Nullable android.graphics.drawable.Drawable drawable) {
    // Drawable shown when the load fails; Glide also shows it for a null model when no fallback is
    // set.
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions fallback(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.fallback(resourceId);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions fallback(@Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions format(@androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat option) {
    return (GlideRequestOptions) super.format(option);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions frame(@androidx.annotation.IntRange(from = 0) long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideRequestOptions lock() {
    // After lock, setters throw IllegalStateException unless auto-cloning is on; autoClone builds
    // on this.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    // When flag is true the load fails instead of fetching the source if the resource is in
    // neither the memory nor the disk cache.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }
}
