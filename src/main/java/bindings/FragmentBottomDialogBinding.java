package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the bottom sheet dialog layout (fragment_bottom_dialog): the placeholder shown for
 * dialog type 3, the options list, the subtitle and the title. BottomSheetDialogFragment looks
 * the views up itself and passes them in.
 */
public final class FragmentBottomDialogBinding implements ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat placeholder;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentBottomDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat placeholder, @NonNull RecyclerView optionsList,
      @NonNull TextView subtitle, @NonNull TextView title, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.optionsList = optionsList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
