/*
 * Binds a list-item layout with a LinearLayout root to four child views: an image, a video tag and
 * two text views. inflate creates the tree from the layout and passes it to bind. bind looks the
 * four children up in order and either builds the instance through the private constructor or
 * throws a NullPointerException that names the first missing id. Fields are final, so one instance
 * maps to one item view.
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

public final class ItemMiEvidenciaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMiniatura;

  @NonNull
  public final TextView tagVideo;

  @NonNull
  public final TextView txtCodigoReporte;

  @NonNull
  public final TextView txtFecha;

  /**
   * Called only from bind once all four views are found, so none of the fields is null.
   */
  private ItemMiEvidenciaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMiniatura,
      @NonNull TextView tagVideo, @NonNull TextView txtCodigoReporte, @NonNull TextView txtFecha) {
    this.rootView = rootView;
    this.imgMiniatura = imgMiniatura;
    this.tagVideo = tagVideo;
    this.txtCodigoReporte = txtCodigoReporte;
    this.txtFecha = txtFecha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiEvidenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are ignored and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiEvidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from parent;
    // adding it is left to the branch below. Requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mi_evidencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiEvidenciaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.imgMiniatura;
      ImageView imgMiniatura = ViewBindings.findChildViewById(rootView, id);
      if (imgMiniatura == null) {
        break missingId;
      }

      id = R.id.tagVideo;
      TextView tagVideo = ViewBindings.findChildViewById(rootView, id);
      if (tagVideo == null) {
        break missingId;
      }

      id = R.id.txtCodigoReporte;
      TextView txtCodigoReporte = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoReporte == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemMiEvidenciaBinding((LinearLayout) rootView, imgMiniatura, tagVideo,
          txtCodigoReporte, txtFecha);
    }
    // id names the first lookup that returned null. If tagVideo and txtFecha were both absent, the
    // message names tagVideo, as package:id/tagVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
