/*
 * Collects typed references to the twenty-eight required views of the activity_detalle_reporte
 * layout, all under a LinearLayout root. They include an osmdroid MapView, a RecyclerView, two
 * Spinners, a RadioGroup with three RadioButtons, text inputs, buttons and labels. inflate builds
 * the tree from that layout and hands its root to bind. bind resolves each id in a fixed order,
 * stops at the first absent one and throws a NullPointerException naming it, and otherwise passes
 * every view to the private constructor. The binding only locates views and sets no adapters,
 * listeners, map settings or visibility.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

import org.osmdroid.views.MapView;

/**
 * A final class with a private constructor, so bind is the only way to obtain an instance, and
 * every instance has all fields non-null.
 */
public final class ActivityDetalleReporteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout before storing it here, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAportarEvidencia;

  @NonNull
  public final Button btnGuardarEvaluacion;

  @NonNull
  public final Button btnInspeccionTecnica;

  @NonNull
  public final LinearLayout contEvaluaciones;

  @NonNull
  public final LinearLayout formEvaluacion;

  @NonNull
  public final EditText inputObservaciones;

  @NonNull
  public final EditText inputRecomendacion;

  /**
   * Found by id like any other view; nothing here sets the map's tile source, zoom or center.
   */
  @NonNull
  public final MapView mapaDetalle;

  @NonNull
  public final TextView pillEstado;

  @NonNull
  public final TextView pillTipo;

  @NonNull
  public final TextView pillUrgencia;

  @NonNull
  public final ProgressBar progressDetalle;

  @NonNull
  public final RadioButton radioAmarillo;

  /**
   * The group and its three buttons are separate fields resolved by their own ids; bind does not
   * check that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup radioColor;

  @NonNull
  public final RadioButton radioRojo;

  @NonNull
  public final RadioButton radioVerde;

  /**
   * Bound without an adapter or layout manager; bind only checks that a view with this id exists.
   */
  @NonNull
  public final RecyclerView recyclerEvidencias;

  @NonNull
  public final ScrollView scrollContenido;

  /**
   * Both spinners are returned as found in the layout, with no adapter set here.
   */
  @NonNull
  public final Spinner spinnerHabitable;

  @NonNull
  public final Spinner spinnerNivelDano;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtErrorEval;

  @NonNull
  public final TextView txtMeta;

  @NonNull
  public final TextView txtSinEvaluacion;

  @NonNull
  public final TextView txtSinEvidencia;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Parameters are positional and many share a type (ten are TextView), so swapping two of the
   * same type in the call from bind would still compile yet wire fields to the wrong views. The
   * order here, in bind's call and in the assignments must stay matched.
   */
  private ActivityDetalleReporteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAportarEvidencia, @NonNull Button btnGuardarEvaluacion,
      @NonNull Button btnInspeccionTecnica, @NonNull LinearLayout contEvaluaciones,
      @NonNull LinearLayout formEvaluacion, @NonNull EditText inputObservaciones,
      @NonNull EditText inputRecomendacion, @NonNull MapView mapaDetalle,
      @NonNull TextView pillEstado, @NonNull TextView pillTipo, @NonNull TextView pillUrgencia,
      @NonNull ProgressBar progressDetalle, @NonNull RadioButton radioAmarillo,
      @NonNull RadioGroup radioColor, @NonNull RadioButton radioRojo,
      @NonNull RadioButton radioVerde, @NonNull RecyclerView recyclerEvidencias,
      @NonNull ScrollView scrollContenido, @NonNull Spinner spinnerHabitable,
      @NonNull Spinner spinnerNivelDano, @NonNull Toolbar toolbar, @NonNull TextView txtCodigo,
      @NonNull TextView txtDescripcion, @NonNull TextView txtErrorEval, @NonNull TextView txtMeta,
      @NonNull TextView txtSinEvaluacion, @NonNull TextView txtSinEvidencia,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnAportarEvidencia = btnAportarEvidencia;
    this.btnGuardarEvaluacion = btnGuardarEvaluacion;
    this.btnInspeccionTecnica = btnInspeccionTecnica;
    this.contEvaluaciones = contEvaluaciones;
    this.formEvaluacion = formEvaluacion;
    this.inputObservaciones = inputObservaciones;
    this.inputRecomendacion = inputRecomendacion;
    this.mapaDetalle = mapaDetalle;
    this.pillEstado = pillEstado;
    this.pillTipo = pillTipo;
    this.pillUrgencia = pillUrgencia;
    this.progressDetalle = progressDetalle;
    this.radioAmarillo = radioAmarillo;
    this.radioColor = radioColor;
    this.radioRojo = radioRojo;
    this.radioVerde = radioVerde;
    this.recyclerEvidencias = recyclerEvidencias;
    this.scrollContenido = scrollContenido;
    this.spinnerHabitable = spinnerHabitable;
    this.spinnerNivelDano = spinnerNivelDano;
    this.toolbar = toolbar;
    this.txtCodigo = txtCodigo;
    this.txtDescripcion = txtDescripcion;
    this.txtErrorEval = txtErrorEval;
    this.txtMeta = txtMeta;
    this.txtSinEvaluacion = txtSinEvaluacion;
    this.txtSinEvidencia = txtSinEvidencia;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that leaves the root detached and with no container from which to take layout
   * parameters.
   */
  @NonNull
  public static ActivityDetalleReporteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalleReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; when attachToParent
    // is true the root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_detalle_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the checking, so both inflate overloads carry the same missing-view and cast
    // failures.
    return bind(root);
  }

  @NonNull
  public static ActivityDetalleReporteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The twenty-eight lookups follow the alphabetical order of the ids, and only the first gap is
    // reported: if radioRojo and txtTitulo are both absent, the break happens at radioRojo, the
    // fifteenth lookup, and txtTitulo is never checked.
    missingId: {
      id = R.id.btnAportarEvidencia;
      Button btnAportarEvidencia = ViewBindings.findChildViewById(rootView, id);
      if (btnAportarEvidencia == null) {
        break missingId;
      }

      id = R.id.btnGuardarEvaluacion;
      Button btnGuardarEvaluacion = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarEvaluacion == null) {
        break missingId;
      }

      id = R.id.btnInspeccionTecnica;
      Button btnInspeccionTecnica = ViewBindings.findChildViewById(rootView, id);
      if (btnInspeccionTecnica == null) {
        break missingId;
      }

      id = R.id.contEvaluaciones;
      LinearLayout contEvaluaciones = ViewBindings.findChildViewById(rootView, id);
      if (contEvaluaciones == null) {
        break missingId;
      }

      id = R.id.formEvaluacion;
      LinearLayout formEvaluacion = ViewBindings.findChildViewById(rootView, id);
      if (formEvaluacion == null) {
        break missingId;
      }

      id = R.id.inputObservaciones;
      EditText inputObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (inputObservaciones == null) {
        break missingId;
      }

      id = R.id.inputRecomendacion;
      EditText inputRecomendacion = ViewBindings.findChildViewById(rootView, id);
      if (inputRecomendacion == null) {
        break missingId;
      }

      id = R.id.mapaDetalle;
      // findChildViewById is generic, so the cast to MapView happens at this assignment; a view
      // with this id but another class throws ClassCastException here rather than reaching the
      // missing-view message.
      MapView mapaDetalle = ViewBindings.findChildViewById(rootView, id);
      if (mapaDetalle == null) {
        break missingId;
      }

      id = R.id.pillEstado;
      TextView pillEstado = ViewBindings.findChildViewById(rootView, id);
      if (pillEstado == null) {
        break missingId;
      }

      id = R.id.pillTipo;
      TextView pillTipo = ViewBindings.findChildViewById(rootView, id);
      if (pillTipo == null) {
        break missingId;
      }

      id = R.id.pillUrgencia;
      TextView pillUrgencia = ViewBindings.findChildViewById(rootView, id);
      if (pillUrgencia == null) {
        break missingId;
      }

      id = R.id.progressDetalle;
      ProgressBar progressDetalle = ViewBindings.findChildViewById(rootView, id);
      if (progressDetalle == null) {
        break missingId;
      }

      id = R.id.radioAmarillo;
      RadioButton radioAmarillo = ViewBindings.findChildViewById(rootView, id);
      if (radioAmarillo == null) {
        break missingId;
      }

      id = R.id.radioColor;
      RadioGroup radioColor = ViewBindings.findChildViewById(rootView, id);
      if (radioColor == null) {
        break missingId;
      }

      id = R.id.radioRojo;
      RadioButton radioRojo = ViewBindings.findChildViewById(rootView, id);
      if (radioRojo == null) {
        break missingId;
      }

      id = R.id.radioVerde;
      RadioButton radioVerde = ViewBindings.findChildViewById(rootView, id);
      if (radioVerde == null) {
        break missingId;
      }

      id = R.id.recyclerEvidencias;
      RecyclerView recyclerEvidencias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvidencias == null) {
        break missingId;
      }

      id = R.id.scrollContenido;
      ScrollView scrollContenido = ViewBindings.findChildViewById(rootView, id);
      if (scrollContenido == null) {
        break missingId;
      }

      id = R.id.spinnerHabitable;
      Spinner spinnerHabitable = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHabitable == null) {
        break missingId;
      }

      id = R.id.spinnerNivelDano;
      Spinner spinnerNivelDano = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNivelDano == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.txtErrorEval;
      TextView txtErrorEval = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorEval == null) {
        break missingId;
      }

      id = R.id.txtMeta;
      TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtMeta == null) {
        break missingId;
      }

      id = R.id.txtSinEvaluacion;
      TextView txtSinEvaluacion = ViewBindings.findChildViewById(rootView, id);
      if (txtSinEvaluacion == null) {
        break missingId;
      }

      id = R.id.txtSinEvidencia;
      TextView txtSinEvidencia = ViewBindings.findChildViewById(rootView, id);
      if (txtSinEvidencia == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // Only reachable after all twenty-eight lookups returned non-null values; each break jumps
      // past this return to the exception below.
      return new ActivityDetalleReporteBinding((LinearLayout) rootView, btnAportarEvidencia,
          btnGuardarEvaluacion, btnInspeccionTecnica, contEvaluaciones, formEvaluacion,
          inputObservaciones, inputRecomendacion, mapaDetalle, pillEstado, pillTipo, pillUrgencia,
          progressDetalle, radioAmarillo, radioColor, radioRojo, radioVerde, recyclerEvidencias,
          scrollContenido, spinnerHabitable, spinnerNivelDano, toolbar, txtCodigo, txtDescripcion,
          txtErrorEval, txtMeta, txtSinEvaluacion, txtSinEvidencia, txtTitulo);
    }
    // getResourceName turns the numeric id left by the failing lookup into its full resource name,
    // so the message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without any one of the required views fail as soon as it is
    // bound, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
