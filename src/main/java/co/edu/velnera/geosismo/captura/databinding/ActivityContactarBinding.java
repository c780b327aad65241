/*
 * Holds typed references to the views of the activity_contactar layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up eleven required views by id and passes them to the private
 * constructor, and callers may also call bind directly on a tree already inflated from that
 * layout. After construction every field is final and non-null, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

/**
 * Instances come only from bind, since the constructor is private, so a binding is never partly
 * filled: either all eleven views were found or bind threw.
 */
public final class ActivityContactarBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so a layout with
   * another root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnElegirArchivo;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final Button btnTomarFoto;

  @NonNull
  public final LinearLayout contSolicitudes;

  @NonNull
  public final EditText inputAsunto;

  @NonNull
  public final EditText inputMensaje;

  @NonNull
  public final ProgressBar progressEnviar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtArchivoElegido;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtSinSolicitudes;

  /**
   * Only stores the references; every null check has already happened in bind before this runs.
   */
  private ActivityContactarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnElegirArchivo, @NonNull Button btnEnviar, @NonNull Button btnTomarFoto,
      @NonNull LinearLayout contSolicitudes, @NonNull EditText inputAsunto,
      @NonNull EditText inputMensaje, @NonNull ProgressBar progressEnviar,
      @NonNull Toolbar toolbar, @NonNull TextView txtArchivoElegido, @NonNull TextView txtError,
      @NonNull TextView txtSinSolicitudes) {
    this.rootView = rootView;
    this.btnElegirArchivo = btnElegirArchivo;
    this.btnEnviar = btnEnviar;
    this.btnTomarFoto = btnTomarFoto;
    this.contSolicitudes = contSolicitudes;
    this.inputAsunto = inputAsunto;
    this.inputMensaje = inputMensaje;
    this.progressEnviar = progressEnviar;
    this.toolbar = toolbar;
    this.txtArchivoElegido = txtArchivoElegido;
    this.txtError = txtError;
    this.txtSinSolicitudes = txtSinSolicitudes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityContactarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by addView
    // afterwards, which requires parent to be non-null. Passing parent still lets the inflater
    // build layout parameters that suit that container.
    View root = inflater.inflate(R.layout.activity_contactar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Lookups run in a fixed order and the first null one breaks out, so when several views are
    // missing only the earliest is reported: with btnTomarFoto and txtError both absent, id still
    // holds R.id.btnTomarFoto, the third lookup, when the block exits.
    missingId: {
      id = R.id.btnElegirArchivo;
      Button btnElegirArchivo = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirArchivo == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnTomarFoto;
      Button btnTomarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTomarFoto == null) {
        break missingId;
      }

      id = R.id.contSolicitudes;
      LinearLayout contSolicitudes = ViewBindings.findChildViewById(rootView, id);
      if (contSolicitudes == null) {
        break missingId;
      }

      id = R.id.inputAsunto;
      EditText inputAsunto = ViewBindings.findChildViewById(rootView, id);
      if (inputAsunto == null) {
        break missingId;
      }

      id = R.id.inputMensaje;
      EditText inputMensaje = ViewBindings.findChildViewById(rootView, id);
      if (inputMensaje == null) {
        break missingId;
      }

      id = R.id.progressEnviar;
      ProgressBar progressEnviar = ViewBindings.findChildViewById(rootView, id);
      if (progressEnviar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtArchivoElegido;
      TextView txtArchivoElegido = ViewBindings.findChildViewById(rootView, id);
      if (txtArchivoElegido == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtSinSolicitudes;
      TextView txtSinSolicitudes = ViewBindings.findChildViewById(rootView, id);
      if (txtSinSolicitudes == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; leaving the labelled block any other way
      // falls through to the exception below.
      return new ActivityContactarBinding((LinearLayout) rootView, btnElegirArchivo, btnEnviar,
          btnTomarFoto, contSolicitudes, inputAsunto, inputMensaje, progressEnviar, toolbar,
          txtArchivoElegido, txtError, txtSinSolicitudes);
    }
    // getResourceName returns the full name, e.g.
    // "co.edu.velnera.geosismo.captura:id/btnEnviar", so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view thus surfaces as a NullPointerException at bind time, not later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
