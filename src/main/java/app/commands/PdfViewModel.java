package app.commands;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.LessonRepository;
import pdf.PdfRepository;

import java.io.File;

public final class PdfViewModel extends ViewModel {
   public final MutableLiveData filePath;
   public final MutableLiveData loading;
   public final MutableLiveData pageIndex;
   public final LiveData pages;
   public ParcelFileDescriptor parcelFileDescriptor;
   public PdfRenderer pdfRenderer;
   public final PdfRepository repository;

   public PdfViewModel(PdfRepository repository, LessonRepository lessonRepository) {
      this.repository = repository;
      this.loading = new MutableLiveData(false);
      this.pageIndex = new MutableLiveData();
      // Each new pageIndex value switches pages to a fresh source from DispatchFunction, dropping
      // the previous one.
      this.pages = Transformations.switchMap(this.pageIndex, new DispatchFunction(lessonRepository, 0));
      this.filePath = new MutableLiveData();
   }

   @Override
   public final void onCleared() {
      // A throw from descriptor.close() propagates unchanged and skips the file deletion below.
      try {
         super.onCleared();
         // The renderer is closed before the descriptor it reads from; either may be null.
         PdfRenderer renderer = this.pdfRenderer;
         if (renderer != null) {
            renderer.close();
         }

         ParcelFileDescriptor descriptor = this.parcelFileDescriptor;
         if (descriptor != null) {
            descriptor.close();
         }

         // Deletes the file named by filePath when one is set; the result of delete() is ignored.
         if (this.filePath.getValue() != null) {
            File file = new File(String.valueOf(this.filePath.getValue()));
            if (file.exists()) {
               file.delete();
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions such as the IOException from close() unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
