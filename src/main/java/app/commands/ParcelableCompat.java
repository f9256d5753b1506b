/*
 * Gathers one-call wrappers over Android APIs that need API 33 or later, which callers reach
 * behind a version check, as FragmentArgumentProvider does for getDownloadItem. Most of them read
 * one Parcelable from a Bundle or Intent with the typed lookup, under a fixed key or one the
 * caller passes, and return it as Object for the caller to cast. The rest build text layout,
 * line-break and editor-bounds objects, wrap package-info flags, and probe for an installed
 * package.
 */
package app.commands;

import android.graphics.text.LineBreakConfig;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

import com.garreno.persistence.model.BottomSheetDialogOption;
import com.garreno.persistence.model.CommunityTag;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.Question;

public abstract class ParcelableCompat {
   public static Object getBottomSheetDialogOption(Bundle bundle) {
      return bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption.class);
   }

   public static Object getCommunityTag(Bundle bundle) {
      return bundle.getParcelable("CommunityTag", CommunityTag.class);
   }

   public static Object getDownloadItem(Bundle bundle, String key) {
      return bundle.getParcelable(key, DownloadItem.class);
   }

   public static Object getFileQuestion(Bundle bundle) {
      return bundle.getParcelable("FILE_QUESTION", Question.class);
   }

   public static Object getLesson(Bundle bundle) {
      return bundle.getParcelable("lesson", Lesson.class);
   }

   /**
    * Reads the same "question" key as getQuestion but asks for a Lesson instead of a Question.
    */
   public static Object getLessonQuestion(Bundle bundle) {
      return bundle.getParcelable("question", Lesson.class);
   }

   public static PackageManager.PackageInfoFlags getDefaultPackageInfoFlags() {
      return PackageManager.PackageInfoFlags.of(1L);
   }

   public static Object getNewPostTag(Bundle bundle) {
      return bundle.getParcelable("key_new_post_tag", CommunityTag.class);
   }

   public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new LineBreakConfig.Builder();
   }

   /**
    * Passes true for useFallbackLineSpacing and no reusable metrics object; the result is null
    * when the text is not boring.
    */
   public static BoringLayout.Metrics isBoringMetrics(
         CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
      return BoringLayout.isBoring(text, paint, heuristic, true, null);
   }

   public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint,
                                              int width, Layout.Alignment alignment, float spacingMult, float spacingAdd,
                                              BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing,
                                              TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      // The constructor takes ellipsize and ellipsizedWidth before useFallbackLineSpacing, the
      // reverse of this method's parameter order, so this mapping must be kept when either
      // signature changes.
      return new BoringLayout(text, paint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static Object getPostExtra(Bundle bundle) {
      return bundle.getParcelable("post", Post.class);
   }

   public static Object getPostValue(Bundle bundle) {
      return bundle.getParcelable("Post", Post.class);
   }

   public static Object getPostToUpdate(Intent intent) {
      return intent.getParcelableExtra("BR_POST_TO_UPDATE", Post.class);
   }

   public static Object getPostByKey(Bundle bundle, String key) {
      return bundle.getParcelable(key, Post.class);
   }

   public static Object getQuestion(Bundle bundle) {
      return bundle.getParcelable("question", Question.class);
   }

   public static Object getTextQuestion(Bundle bundle) {
      return bundle.getParcelable("TEXT_QUESTION", Question.class);
   }

   public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
      builder.setLineBreakConfig(config);
   }

   /**
    * The returned package info is discarded; the call matters only for the NameNotFoundException
    * it throws when the fixed package is absent, which callers must catch.
    */
   public static void requireWhatsApp(PackageManager manager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
      manager.getPackageInfo("com.whatsapp", flags);
   }
}
