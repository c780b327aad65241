/*
 * Binds a layout that consists of a single ImageView and nothing else, so the binding holds only
 * the root. inflate creates the view and bind wraps it. Unlike bindings with children, bind needs
 * no id lookups.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.edu.velnera.geosismo.captura.R;

public final class ItemEvidenciaThumbBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemEvidenciaThumbBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenciaThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenciaThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evidencia_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenciaThumbBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: there are no child ids to resolve, so a null root is the
    // one case caught with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new ItemEvidenciaThumbBinding((ImageView) rootView);
  }
}
