/*
 * Static pass-through to Glide's global instance: cache clearing, cache directory lookup, setup
 * and teardown of that instance, and request managers cast to AppGlideRequests for each kind of
 * lifecycle owner. It holds no state; every call goes straight to Glide.
 */
package com.solvenor.logomaker.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideHelper {
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void clearMemory(@NonNull Context context) {
    // Glide asserts that memory clearing runs on the main thread.
    Glide.get(context).clearMemory();
  }

  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * cacheName names a subdirectory of Glide's cache directory, and the result is null when no
   * cache directory is available.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  @Deprecated
  public static void setGlide(Glide glide) {
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Drops Glide's global instance so the next get or with call builds a new one.
    Glide.tearDown();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void clearDiskCache(@NonNull Context context) {
    // Glide asserts that disk cache clearing runs off the main thread, so call this from a
    // background thread.
    Glide.get(context).clearDiskCache();
  }

  /**
   * Private so the class is used only through its static methods.
   */
  private GlideHelper() {
  }

  @Deprecated
  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull Activity activity) {
    return (AppGlideRequests) Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull Fragment fragment) {
    return (AppGlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull Context context) {
    // The cast holds only if Glide's request manager factory produces AppGlideRequests; otherwise
    // it throws ClassCastException.
    return (AppGlideRequests) Glide.with(context);
  }

  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull View view) {
    return (AppGlideRequests) Glide.with(view);
  }

  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
    return (AppGlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static AppGlideRequests getRequestManager(@NonNull FragmentActivity activity) {
    return (AppGlideRequests) Glide.with(activity);
  }
}
