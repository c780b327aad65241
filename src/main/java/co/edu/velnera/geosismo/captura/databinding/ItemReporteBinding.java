/*
 * Binds a list-item layout with a LinearLayout root to five text views, two of which are named as
 * pills. inflate creates the tree and hands it to bind. bind checks the five ids in a fixed order
 * and either returns a fully filled instance or throws a NullPointerException that names the first
 * id it could not find. The fields are public and final, so callers read and set the text views
 * directly, and an instance never switches to another view tree.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ItemReporteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pillEstado;

  @NonNull
  public final TextView pillUrgencia;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtMeta;

  @NonNull
  public final TextView txtTitulo;

  /**
   * bind calls this only after all five views are found, which is why each field can be marked
   * NonNull.
   */
  private ItemReporteBinding(@NonNull LinearLayout rootView, @NonNull TextView pillEstado,
      @NonNull TextView pillUrgencia, @NonNull TextView txtCodigo, @NonNull TextView txtMeta,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.pillEstado = pillEstado;
    this.pillUrgencia = pillUrgencia;
    this.txtCodigo = txtCodigo;
    this.txtMeta = txtMeta;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and no
    // LayoutParams derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to build the root's LayoutParams; the branch
    // below adds the view when asked. attachToParent true needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReporteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.pillEstado;
      TextView pillEstado = ViewBindings.findChildViewById(rootView, id);
      if (pillEstado == null) {
        break missingId;
      }

      id = R.id.pillUrgencia;
      TextView pillUrgencia = ViewBindings.findChildViewById(rootView, id);
      if (pillUrgencia == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtMeta;
      TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtMeta == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // All five lookups passed to reach here. The cast throws ClassCastException when rootView is
      // not a LinearLayout.
      return new ItemReporteBinding((LinearLayout) rootView, pillEstado, pillUrgencia, txtCodigo,
          txtMeta, txtTitulo);
    }
    // id is the value set before the lookup that failed. With pillUrgencia and txtTitulo both
    // absent, the message names pillUrgencia, as package:id/pillUrgencia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
