/*
 * Binds a list-item layout with a LinearLayout root to a thumbnail image and three text views.
 * inflate creates the view tree and passes it to bind. bind resolves the four ids in a fixed order
 * and either returns a complete instance or throws a NullPointerException naming the first id it
 * cannot find. Each field is final and is set once, in the private constructor.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ItemPendingPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMiniatura;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtEstado;

  /**
   * Only bind calls this, after all four lookups are non-null, so every field is guaranteed to
   * hold a view.
   */
  private ItemPendingPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMiniatura,
      @NonNull TextView txtCodigo, @NonNull TextView txtDescripcion, @NonNull TextView txtEstado) {
    this.rootView = rootView;
    this.imgMiniatura = imgMiniatura;
    this.txtCodigo = txtCodigo;
    this.txtDescripcion = txtDescripcion;
    this.txtEstado = txtEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent and is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, because attachToRoot is false; attaching is done by
    // hand below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pending_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.imgMiniatura;
      ImageView imgMiniatura = ViewBindings.findChildViewById(rootView, id);
      if (imgMiniatura == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ItemPendingPhotoBinding((LinearLayout) rootView, imgMiniatura, txtCodigo,
          txtDescripcion, txtEstado);
    }
    // id holds the first id whose lookup returned null. With txtCodigo and txtEstado both absent,
    // the message names txtCodigo, in the form package:id/txtCodigo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
