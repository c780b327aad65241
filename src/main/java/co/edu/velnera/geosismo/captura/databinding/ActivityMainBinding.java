/*
 * Binds the activity_main layout to typed fields: four buttons, two text inputs, a spinner, a
 * recycler view, a toolbar and two text views. inflate creates the views from the layout and
 * passes the root to bind. bind resolves all eleven children by id and builds the binding only
 * when none is missing; otherwise it throws, naming the first absent id. Fields are final, so a
 * binding keeps pointing at the views found when it was built, and getRoot gives back the root
 * view.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

/**
 * Typed references to the eleven views with ids in activity_main. bind throws rather than
 * building a partial binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGaleria;

  @NonNull
  public final Button btnSincronizar;

  @NonNull
  public final Button btnTomarFoto;

  @NonNull
  public final Button btnVerGuia;

  @NonNull
  public final EditText inputCodigo;

  @NonNull
  public final EditText inputDescripcion;

  @NonNull
  public final RecyclerView recyclerCola;

  @NonNull
  public final Spinner spinnerElemento;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtColaVacia;

  @NonNull
  public final TextView txtEstadoConexion;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnGaleria,
      @NonNull Button btnSincronizar, @NonNull Button btnTomarFoto, @NonNull Button btnVerGuia,
      @NonNull EditText inputCodigo, @NonNull EditText inputDescripcion,
      @NonNull RecyclerView recyclerCola, @NonNull Spinner spinnerElemento,
      @NonNull Toolbar toolbar, @NonNull TextView txtColaVacia,
      @NonNull TextView txtEstadoConexion) {
    this.rootView = rootView;
    this.btnGaleria = btnGaleria;
    this.btnSincronizar = btnSincronizar;
    this.btnTomarFoto = btnTomarFoto;
    this.btnVerGuia = btnVerGuia;
    this.inputCodigo = inputCodigo;
    this.inputDescripcion = inputDescripcion;
    this.recyclerCola = recyclerCola;
    this.spinnerElemento = spinnerElemento;
    this.toolbar = toolbar;
    this.txtColaVacia = txtColaVacia;
    this.txtEstadoConexion = txtEstadoConexion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, so the caller must place getRoot into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding happens after addView, a missing id throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The eleven lookups run in alphabetical order of field name, each leaving id set to the view
    // it checks, so the reported id is the alphabetically first missing one. Example: if both
    // recyclerCola and toolbar are absent, control breaks out at recyclerCola and the message
    // names it; toolbar is never searched.
    missingId: {
      id = R.id.btnGaleria;
      Button btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnSincronizar;
      Button btnSincronizar = ViewBindings.findChildViewById(rootView, id);
      if (btnSincronizar == null) {
        break missingId;
      }

      id = R.id.btnTomarFoto;
      Button btnTomarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTomarFoto == null) {
        break missingId;
      }

      id = R.id.btnVerGuia;
      Button btnVerGuia = ViewBindings.findChildViewById(rootView, id);
      if (btnVerGuia == null) {
        break missingId;
      }

      id = R.id.inputCodigo;
      EditText inputCodigo = ViewBindings.findChildViewById(rootView, id);
      if (inputCodigo == null) {
        break missingId;
      }

      id = R.id.inputDescripcion;
      EditText inputDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (inputDescripcion == null) {
        break missingId;
      }

      id = R.id.recyclerCola;
      RecyclerView recyclerCola = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCola == null) {
        break missingId;
      }

      id = R.id.spinnerElemento;
      Spinner spinnerElemento = ViewBindings.findChildViewById(rootView, id);
      if (spinnerElemento == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtColaVacia;
      TextView txtColaVacia = ViewBindings.findChildViewById(rootView, id);
      if (txtColaVacia == null) {
        break missingId;
      }

      id = R.id.txtEstadoConexion;
      TextView txtEstadoConexion = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoConexion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, btnGaleria, btnSincronizar,
          btnTomarFoto, btnVerGuia, inputCodigo, inputDescripcion, recyclerCola, spinnerElemento,
          toolbar, txtColaVacia, txtEstadoConexion);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the
    // exception message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, thrown from bind or from
    // either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
