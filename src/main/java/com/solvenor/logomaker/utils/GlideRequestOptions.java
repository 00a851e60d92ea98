package com.solvenor.logomaker.utils;

import androidx.annotation.Nullable;

/**
 * A RequestOptions subclass whose overrides only narrow the return type, so chained calls keep
 * yielding GlideRequestOptions. Each cast holds as long as the base method returns this object or
 * a copy of the same class.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  /**
   * Lazily built shared instances, one per getCachedOptions method. The field digits do not follow
   * the getter letters (getCachedOptionsF uses cachedOptions2), so check the pairing when editing.
   */
  private static GlideRequestOptions cachedOptions2;
  private static GlideRequestOptions cachedOptions0;
  private static GlideRequestOptions cachedOptions5;
  private static GlideRequestOptions cachedOptions4;
  private static GlideRequestOptions cachedOptions1;
  private static GlideRequestOptions cachedOptions3;

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions placeholderOf(int placeholder) {
    return new GlideRequestOptions().F0(placeholder);
  }

  /**
   * Width and height are the target size in pixels for the loaded image.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions overrideOf(int width, int height) {
    return new GlideRequestOptions().override(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions errorOf(@androidx.annotation.DrawableRes int errorId) {
    return new GlideRequestOptions().H0(errorId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions transformOf(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    return new GlideRequestOptions().W0(arg);
  }

  /**
   * A null argument resolves to this overload, since the int overload cannot take null.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions placeholderOf(@Nullable android.graphics.drawable.Drawable drawable) {
    return new GlideRequestOptions().I0(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions priorityOf(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  /**
   * Built on the first call and then handed to every caller as the same object, so clone it before
   * adding caller-specific settings.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsF() {
    // Not synchronized, so concurrent first calls may each build an instance and the last
    // assignment wins.
    if (cachedOptions2 == null) {
      cachedOptions2 = new GlideRequestOptions().h().g();
    }
    return cachedOptions2;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsE() {
    if (cachedOptions1 == null) {
      cachedOptions1 = new GlideRequestOptions().i().g();
    }
    return cachedOptions1;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions signatureOf(@androidx.annotation.NonNull com.bumptech.glide.load.Key signature) {
    return new GlideRequestOptions().signature(signature);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsG() {
    if (cachedOptions3 == null) {
      cachedOptions3 = new GlideRequestOptions().j().g();
    }
    return cachedOptions3;
  }

  /**
   * The annotation limits the value to the range 0 through 1.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions sizeMultiplierOf(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float value) {
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideRequestOptions().S0(skipMemoryCache);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions resourceClassOf(@androidx.annotation.NonNull Class<?> clazz) {
    return new GlideRequestOptions().decode(clazz);
  }

  /**
   * The annotation allows only values of 0 or more.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions timeoutOf(@androidx.annotation.IntRange(from = 0) int value) {
    return new GlideRequestOptions().V0(value);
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

  /**
   * Quality runs from 0 to 100, as the annotation states.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions encodeQualityOf(@androidx.annotation.IntRange(from = 0, to = 100) int value) {
    return new GlideRequestOptions().x(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions fallbackOf(@androidx.annotation.DrawableRes int resourceId) {
    return new GlideRequestOptions().y(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions fallbackOf(@Nullable android.graphics.drawable.Drawable drawable) {
    return new GlideRequestOptions().z(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsD() {
    if (cachedOptions0 == null) {
      cachedOptions0 = new GlideRequestOptions().E().g();
    }
    return cachedOptions0;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions optionOf(@androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat option) {
    return new GlideRequestOptions().format(option);
  }

  /**
   * The frame time is given in microseconds and must not be negative.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions frameOf(@androidx.annotation.IntRange(from = 0) long value) {
    return new GlideRequestOptions().frame(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsI() {
    if (cachedOptions5 == null) {
      cachedOptions5 = new GlideRequestOptions().s().g();
    }
    return cachedOptions5;
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static GlideRequestOptions getCachedOptionsH() {
    if (cachedOptions4 == null) {
      cachedOptions4 = new GlideRequestOptions().t().g();
    }
    return cachedOptions4;
  }

  /**
   * The generic T ties the value's type to the option's declared type, so a mismatched pair fails
   * to compile.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public static <T> GlideRequestOptions setOption(@androidx.annotation.NonNull com.bumptech.glide.load.Option<T> key, @androidx.annotation.NonNull T value) {
    return new GlideRequestOptions().set(key, value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions x0() {
    return (GlideRequestOptions) super.x0();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions B0(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    return (GlideRequestOptions) super.B0(arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public <Y> GlideRequestOptions E0(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> arg) {
    return (GlideRequestOptions) super.E0(clazz, arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions F0(int placeholder) {
    return (GlideRequestOptions) super.F0(placeholder);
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
  public GlideRequestOptions H0(@androidx.annotation.DrawableRes int errorId) {
    return (GlideRequestOptions) super.H0(errorId);
  }

  /**
   * Merges the given options into this one, and the result is still cast back to this subclass.
   */
  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions apply(@androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
    return (GlideRequestOptions) super.apply(o);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions I0(@Nullable android.graphics.drawable.Drawable placeholder) {
    return (GlideRequestOptions) super.I0(placeholder);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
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
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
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
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float value) {
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  /**
   * Returns a separate object, so settings added to it leave a shared cached instance unchanged.
   */
  @Override
  @androidx.annotation.CheckResult
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions S0(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.S0(skipMemoryCache);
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
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions p() {
    return (GlideRequestOptions) super.p();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions V0(@androidx.annotation.IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.V0(value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions diskCacheStrategy(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions W0(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg) {
    return (GlideRequestOptions) super.W0(arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions s() {
    return (GlideRequestOptions) super.s();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public <Y> GlideRequestOptions Z0(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> arg) {
    return (GlideRequestOptions) super.Z0(clazz, arg);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions t() {
    return (GlideRequestOptions) super.t();
  }

  @Override
  @androidx.annotation.CheckResult
  @SafeVarargs
  @androidx.annotation.NonNull
  public final GlideRequestOptions c1(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... args) {
    return (GlideRequestOptions) super.c1(args);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions downsample(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  @androidx.annotation.CheckResult
  @SafeVarargs
  @Deprecated
  @androidx.annotation.NonNull
  public final GlideRequestOptions d1(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... args) {
    return (GlideRequestOptions) super.d1(args);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions e1(boolean flag) {
    return (GlideRequestOptions) super.e1(flag);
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
  public GlideRequestOptions f1(boolean flag) {
    return (GlideRequestOptions) super.f1(flag);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions x(@androidx.annotation.IntRange(from = 0, to = 100) int value) {
    return (GlideRequestOptions) super.x(value);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions y(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.y(resourceId);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions z(@Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequestOptions) super.z(drawable);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions A(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.A(resourceId);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions C(@Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequestOptions) super.C(drawable);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions E() {
    return (GlideRequestOptions) super.E();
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
  public GlideRequestOptions s0() {
    return (GlideRequestOptions) super.s0();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions t0(boolean lock) {
    return (GlideRequestOptions) super.t0(lock);
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions u0() {
    return (GlideRequestOptions) super.u0();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions v0() {
    return (GlideRequestOptions) super.v0();
  }

  @Override
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestOptions w0() {
    return (GlideRequestOptions) super.w0();
  }
}
