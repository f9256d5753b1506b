/*
 * Supplies one of four results for a LessonMediaFragment, chosen by the variant fixed at
 * construction. Variants 0 and 1 read a Lesson or a DownloadItem from the fragment's arguments,
 * keyed by that class's name. Variant 2 runs a MessageConverter for the fragment, and every other
 * variant tells the fragment's mediaInterface that a quiz starts. The arguments are read on each
 * invoke call, not at construction.
 */
package app.commands;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;

import app.lessondetail.PlaybackListener;
import compat.ParcelableApi33;
import functions.Function0;
import lang.Unit;
import messaging.MessageConverter;

public final class FragmentArgumentProvider implements Function0 {
   public final int variant;
   public final LessonMediaFragment fragment;

   public FragmentArgumentProvider(LessonMediaFragment lessonMediaFragment, int i) {
      this.variant = i;
      this.fragment = lessonMediaFragment;
   }

   @Override
   public final Object invoke() {
      LessonMediaFragment lessonMediaFragment = this.fragment;
      switch (this.variant) {
         case 0:
            // A fragment with no arguments Bundle yields null.
            Bundle arguments = lessonMediaFragment.getArguments();
            Parcelable parcelable = null;
            if (arguments != null) {
               if (Build.VERSION.SDK_INT >= 33) {
                  parcelable = (Lesson) (Parcelable) ParcelableApi33.getParcelable(arguments, Lesson.class.getName());
               } else {
                  Parcelable parcelable2 = arguments.getParcelable(Lesson.class.getName());
                  // Below API 33 the untyped lookup is used, so a value of another type under the
                  // key becomes null instead of failing the cast.
                  if (!(parcelable2 instanceof Lesson)) {
                     parcelable2 = null;
                  }
                  parcelable = (Lesson) parcelable2;
               }
            }
            return (Lesson) parcelable;
         case 1:
            Bundle arguments2 = lessonMediaFragment.getArguments();
            Parcelable parcelable3 = null;
            if (arguments2 != null) {
               if (Build.VERSION.SDK_INT >= 33) {
                  parcelable3 = (DownloadItem) (Parcelable) app.commands.ParcelableCompat.getDownloadItem(arguments2, DownloadItem.class.getName());
               } else {
                  Parcelable parcelable4 = arguments2.getParcelable(DownloadItem.class.getName());
                  if (!(parcelable4 instanceof DownloadItem)) {
                     parcelable4 = null;
                  }
                  parcelable3 = (DownloadItem) parcelable4;
               }
            }
            return (DownloadItem) parcelable3;
         case 2:
            MessageConverter.of(lessonMediaFragment).convert();
            return Unit.INSTANCE;
         default:
            // Any variant outside 0 to 2 lands here; with no mediaInterface set nothing is called,
            // and Unit is still returned.
            PlaybackListener playbackListener = lessonMediaFragment.mediaInterface;
            if (playbackListener != null) {
               playbackListener.onQuizStart();
            }
            return Unit.INSTANCE;
      }
   }
}
