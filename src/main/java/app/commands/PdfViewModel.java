package app.commands;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.LessonRepository;
import app.files.FileRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PdfViewModel extends ViewModel {
   public final MutableLiveData filePath;
   public final MutableLiveData loading;
   public final MutableLiveData seenRequest;
   public final LiveData seenResponse;
   /** The page indexes of the open document (0 until pageCount); empty when it could not be opened. */
   public final MutableLiveData<List<Integer>> pages = new MutableLiveData<>();
   /** The lesson's favourite flag, as the reader screen sets it. */
   public final MutableLiveData descriptor = new MutableLiveData();
   public ParcelFileDescriptor parcelFileDescriptor;
   public PdfRenderer pdfRenderer;
   public final FileRepository repository;

   public PdfViewModel(FileRepository repository, LessonRepository lessonRepository) {
      this.repository = repository;
      this.loading = new MutableLiveData(false);
      this.seenRequest = new MutableLiveData();
      // Each new seenRequest value (a SeenRequest) switches seenResponse to a fresh source from
      // DispatchFunction, dropping the previous one.
      this.seenResponse = Transformations.switchMap(this.seenRequest, (kotlin.jvm.functions.Function1) new DispatchFunction(lessonRepository, 0));
      this.filePath = new MutableLiveData();
   }

   /**
    * Opens the PDF at path with a PdfRenderer and publishes its page indexes on pages. A file that
    * cannot be opened publishes an empty list.
    */
   public final void openLocal(String path) {
      try {
         ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
         this.parcelFileDescriptor = descriptor;
         this.pdfRenderer = new PdfRenderer(descriptor);
         List<Integer> indexes = new ArrayList<>();
         for (int i = 0; i < this.pdfRenderer.getPageCount(); i++) {
            indexes.add(i);
         }
         this.pages.setValue(indexes);
      } catch (IOException | SecurityException e) {
         this.pages.setValue(Collections.emptyList());
      }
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
