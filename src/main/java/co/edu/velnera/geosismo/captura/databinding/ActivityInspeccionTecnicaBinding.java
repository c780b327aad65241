/*
 * Gives typed, non-null handles to every view with an id in the technical inspection layout. These
 * include navigation and photo buttons, a photo preview, 21 text inputs, eight page containers,
 * two progress bars, eight radio groups, the toolbar and five texts. inflate builds the tree from
 * activity_inspeccion_tecnica and passes its root to bind. bind looks up all 53 ids one after
 * another and either hands every result to the private constructor or throws a
 * NullPointerException naming the first unresolved id. The object holds no other state.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

/**
 * Typed references to the 53 views with ids in activity_inspeccion_tecnica. bind throws rather than
 * building a partial binding.
 */
public final class ActivityInspeccionTecnicaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, only cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven Button fields follow. A layout view of any Button subclass satisfies them, but a view of
   * another class under one of these ids makes bind throw a ClassCastException at its assignment
   * instead of the missing-view error.
   */
  @NonNull
  public final Button btnAtras;

  @NonNull
  public final Button btnGaleriaFotoGeneral;

  @NonNull
  public final Button btnGuiaCiudadana;

  @NonNull
  public final Button btnGuiaDanos;

  @NonNull
  public final Button btnGuiaIngeniero;

  @NonNull
  public final Button btnSiguiente;

  @NonNull
  public final Button btnTomarFotoGeneral;

  /**
   * The only ImageView here. The binding sets no image on it, so it shows whatever the layout
   * declares until a caller changes it.
   */
  @NonNull
  public final ImageView imgFotoGeneral;

  /**
   * From here to inputUso there are 21 EditText fields in alphabetical order. Each yields only raw
   * text, so answers that look numeric, such as a floor count or an approximate age, reach the
   * caller as strings, and any parsing or empty-field check is the caller's job.
   */
  @NonNull
  public final EditText inputAnotaciones;

  @NonNull
  public final EditText inputDanosColumnas;

  @NonNull
  public final EditText inputDanosEstructuralesExt;

  @NonNull
  public final EditText inputDanosLosas;

  @NonNull
  public final EditText inputDanosMuros;

  @NonNull
  public final EditText inputDanosNoEstructuralesExt;

  @NonNull
  public final EditText inputDanosNoEstructuralesInt;

  @NonNull
  public final EditText inputDanosVigas;

  @NonNull
  public final EditText inputDireccionVerificada;

  @NonNull
  public final EditText inputEdadAproximada;

  @NonNull
  public final EditText inputEscaleras;

  @NonNull
  public final EditText inputEstadoFachada;

  /**
   * Like the other inputs this is an EditText, so whatever it holds is typed text.
   */
  @NonNull
  public final EditText inputFirma;

  @NonNull
  public final EditText inputGrietas;

  @NonNull
  public final EditText inputIdEdificacion;

  @NonNull
  public final EditText inputNumeroPisos;

  @NonNull
  public final EditText inputObservacionesGenerales;

  @NonNull
  public final EditText inputRecomendacion;

  @NonNull
  public final EditText inputSistemaEstructural;

  @NonNull
  public final EditText inputTipoCubierta;

  @NonNull
  public final EditText inputUso;

  /**
   * There are eight page containers, pagina1 to pagina8. The binding tracks no current page and
   * links them to neither progress bar nor txtPaso, so their visibility and order on screen depend
   * entirely on the code that changes them.
   */
  @NonNull
  public final LinearLayout pagina1;

  @NonNull
  public final LinearLayout pagina2;

  @NonNull
  public final LinearLayout pagina3;

  @NonNull
  public final LinearLayout pagina4;

  @NonNull
  public final LinearLayout pagina5;

  @NonNull
  public final LinearLayout pagina6;

  @NonNull
  public final LinearLayout pagina7;

  @NonNull
  public final LinearLayout pagina8;

  /**
   * progressEnvio and progressPasos are separate views, so setting one leaves the other as it was.
   */
  @NonNull
  public final ProgressBar progressEnvio;

  @NonNull
  public final ProgressBar progressPasos;

  /**
   * There are eight RadioGroup fields. The binding holds the groups, not their buttons, so a
   * choice is read from the group, for example with getCheckedRadioButtonId, which returns -1
   * while nothing is checked.
   */
  @NonNull
  public final RadioGroup radioAccesoSeguro;

  @NonNull
  public final RadioGroup radioClasificacion;

  @NonNull
  public final RadioGroup radioComprometeEstabilidad;

  @NonNull
  public final RadioGroup radioDesplazamientos;

  @NonNull
  public final RadioGroup radioElementosSueltos;

  @NonNull
  public final RadioGroup radioImpidenIngreso;

  @NonNull
  public final RadioGroup radioOcupada;

  @NonNull
  public final RadioGroup radioRiesgoColapso;

  /**
   * R.id.toolbar is the same constant the other bindings use. It stays unambiguous because the
   * lookup runs only under this layout's root.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Five TextView fields for text shown to the user. The binding writes none of them, so each
   * starts with the layout's own text.
   */
  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtFechaHora;

  @NonNull
  public final TextView txtInspector;

  @NonNull
  public final TextView txtPaso;

  @NonNull
  public final TextView txtResumen;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup.
   * Parameters follow the same alphabetical order as the call in bind. Many neighbours share a
   * type, so swapping two of them, such as two EditTexts, would still compile and silently mix up
   * fields.
   */
  private ActivityInspeccionTecnicaBinding(@NonNull LinearLayout rootView, @NonNull Button btnAtras,
      @NonNull Button btnGaleriaFotoGeneral, @NonNull Button btnGuiaCiudadana,
      @NonNull Button btnGuiaDanos, @NonNull Button btnGuiaIngeniero, @NonNull Button btnSiguiente,
      @NonNull Button btnTomarFotoGeneral, @NonNull ImageView imgFotoGeneral,
      @NonNull EditText inputAnotaciones, @NonNull EditText inputDanosColumnas,
      @NonNull EditText inputDanosEstructuralesExt, @NonNull EditText inputDanosLosas,
      @NonNull EditText inputDanosMuros, @NonNull EditText inputDanosNoEstructuralesExt,
      @NonNull EditText inputDanosNoEstructuralesInt, @NonNull EditText inputDanosVigas,
      @NonNull EditText inputDireccionVerificada, @NonNull EditText inputEdadAproximada,
      @NonNull EditText inputEscaleras, @NonNull EditText inputEstadoFachada,
      @NonNull EditText inputFirma, @NonNull EditText inputGrietas,
      @NonNull EditText inputIdEdificacion, @NonNull EditText inputNumeroPisos,
      @NonNull EditText inputObservacionesGenerales, @NonNull EditText inputRecomendacion,
      @NonNull EditText inputSistemaEstructural, @NonNull EditText inputTipoCubierta,
      @NonNull EditText inputUso, @NonNull LinearLayout pagina1, @NonNull LinearLayout pagina2,
      @NonNull LinearLayout pagina3, @NonNull LinearLayout pagina4, @NonNull LinearLayout pagina5,
      @NonNull LinearLayout pagina6, @NonNull LinearLayout pagina7, @NonNull LinearLayout pagina8,
      @NonNull ProgressBar progressEnvio, @NonNull ProgressBar progressPasos,
      @NonNull RadioGroup radioAccesoSeguro, @NonNull RadioGroup radioClasificacion,
      @NonNull RadioGroup radioComprometeEstabilidad, @NonNull RadioGroup radioDesplazamientos,
      @NonNull RadioGroup radioElementosSueltos, @NonNull RadioGroup radioImpidenIngreso,
      @NonNull RadioGroup radioOcupada, @NonNull RadioGroup radioRiesgoColapso,
      @NonNull Toolbar toolbar, @NonNull TextView txtError, @NonNull TextView txtFechaHora,
      @NonNull TextView txtInspector, @NonNull TextView txtPaso, @NonNull TextView txtResumen) {
    // Plain assignments with no checks; the @NonNull promise of every field rests on bind having
    // checked each lookup first.
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnGaleriaFotoGeneral = btnGaleriaFotoGeneral;
    this.btnGuiaCiudadana = btnGuiaCiudadana;
    this.btnGuiaDanos = btnGuiaDanos;
    this.btnGuiaIngeniero = btnGuiaIngeniero;
    this.btnSiguiente = btnSiguiente;
    this.btnTomarFotoGeneral = btnTomarFotoGeneral;
    this.imgFotoGeneral = imgFotoGeneral;
    this.inputAnotaciones = inputAnotaciones;
    this.inputDanosColumnas = inputDanosColumnas;
    this.inputDanosEstructuralesExt = inputDanosEstructuralesExt;
    this.inputDanosLosas = inputDanosLosas;
    this.inputDanosMuros = inputDanosMuros;
    this.inputDanosNoEstructuralesExt = inputDanosNoEstructuralesExt;
    this.inputDanosNoEstructuralesInt = inputDanosNoEstructuralesInt;
    this.inputDanosVigas = inputDanosVigas;
    this.inputDireccionVerificada = inputDireccionVerificada;
    this.inputEdadAproximada = inputEdadAproximada;
    this.inputEscaleras = inputEscaleras;
    this.inputEstadoFachada = inputEstadoFachada;
    this.inputFirma = inputFirma;
    this.inputGrietas = inputGrietas;
    this.inputIdEdificacion = inputIdEdificacion;
    this.inputNumeroPisos = inputNumeroPisos;
    this.inputObservacionesGenerales = inputObservacionesGenerales;
    this.inputRecomendacion = inputRecomendacion;
    this.inputSistemaEstructural = inputSistemaEstructural;
    this.inputTipoCubierta = inputTipoCubierta;
    this.inputUso = inputUso;
    this.pagina1 = pagina1;
    this.pagina2 = pagina2;
    this.pagina3 = pagina3;
    this.pagina4 = pagina4;
    this.pagina5 = pagina5;
    this.pagina6 = pagina6;
    this.pagina7 = pagina7;
    this.pagina8 = pagina8;
    this.progressEnvio = progressEnvio;
    this.progressPasos = progressPasos;
    this.radioAccesoSeguro = radioAccesoSeguro;
    this.radioClasificacion = radioClasificacion;
    this.radioComprometeEstabilidad = radioComprometeEstabilidad;
    this.radioDesplazamientos = radioDesplazamientos;
    this.radioElementosSueltos = radioElementosSueltos;
    this.radioImpidenIngreso = radioImpidenIngreso;
    this.radioOcupada = radioOcupada;
    this.radioRiesgoColapso = radioRiesgoColapso;
    this.toolbar = toolbar;
    this.txtError = txtError;
    this.txtFechaHora = txtFechaHora;
    this.txtInspector = txtInspector;
    this.txtPaso = txtPaso;
    this.txtResumen = txtResumen;
  }

  /**
   * This is the root an activity passes to setContentView. It is typed as LinearLayout rather than
   * View, so callers get the narrower type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attach, so the root carries no layout params from a parent.
   */
  @NonNull
  public static ActivityInspeccionTecnicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Form for embedding. The returned root either stands alone or, when attachToParent is true, is
   * the last child of parent, since one-argument addView appends.
   */
  @NonNull
  public static ActivityInspeccionTecnicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_inspeccion_tecnica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is absent the exception surfaces with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInspeccionTecnicaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A break jumps past the return at the end of this block. So the lines after the block run
    // only when a view is absent, and id then still holds the id of the lookup that failed.
    missingId: {
      // Checks run in alphabetical order of the field names, from btnAtras to txtResumen. When
      // several views are absent, the first in that order is reported: with both pagina3 and
      // txtPaso gone, the message names pagina3.
      id = R.id.btnAtras;
      Button btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnGaleriaFotoGeneral;
      Button btnGaleriaFotoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleriaFotoGeneral == null) {
        break missingId;
      }

      id = R.id.btnGuiaCiudadana;
      Button btnGuiaCiudadana = ViewBindings.findChildViewById(rootView, id);
      if (btnGuiaCiudadana == null) {
        break missingId;
      }

      id = R.id.btnGuiaDanos;
      Button btnGuiaDanos = ViewBindings.findChildViewById(rootView, id);
      if (btnGuiaDanos == null) {
        break missingId;
      }

      id = R.id.btnGuiaIngeniero;
      Button btnGuiaIngeniero = ViewBindings.findChildViewById(rootView, id);
      if (btnGuiaIngeniero == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      Button btnSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.btnTomarFotoGeneral;
      Button btnTomarFotoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnTomarFotoGeneral == null) {
        break missingId;
      }

      // Each lookup's result type comes from the variable it is assigned to, so here the view
      // under imgFotoGeneral must be an ImageView or a subclass.
      id = R.id.imgFotoGeneral;
      ImageView imgFotoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (imgFotoGeneral == null) {
        break missingId;
      }

      // Each of the 21 text inputs is required: a layout that drops any one of them cannot be
      // bound at all, even if nothing reads that field.
      id = R.id.inputAnotaciones;
      EditText inputAnotaciones = ViewBindings.findChildViewById(rootView, id);
      if (inputAnotaciones == null) {
        break missingId;
      }

      id = R.id.inputDanosColumnas;
      EditText inputDanosColumnas = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosColumnas == null) {
        break missingId;
      }

      id = R.id.inputDanosEstructuralesExt;
      EditText inputDanosEstructuralesExt = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosEstructuralesExt == null) {
        break missingId;
      }

      id = R.id.inputDanosLosas;
      EditText inputDanosLosas = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosLosas == null) {
        break missingId;
      }

      id = R.id.inputDanosMuros;
      EditText inputDanosMuros = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosMuros == null) {
        break missingId;
      }

      id = R.id.inputDanosNoEstructuralesExt;
      EditText inputDanosNoEstructuralesExt = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosNoEstructuralesExt == null) {
        break missingId;
      }

      id = R.id.inputDanosNoEstructuralesInt;
      EditText inputDanosNoEstructuralesInt = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosNoEstructuralesInt == null) {
        break missingId;
      }

      id = R.id.inputDanosVigas;
      EditText inputDanosVigas = ViewBindings.findChildViewById(rootView, id);
      if (inputDanosVigas == null) {
        break missingId;
      }

      id = R.id.inputDireccionVerificada;
      EditText inputDireccionVerificada = ViewBindings.findChildViewById(rootView, id);
      if (inputDireccionVerificada == null) {
        break missingId;
      }

      id = R.id.inputEdadAproximada;
      EditText inputEdadAproximada = ViewBindings.findChildViewById(rootView, id);
      if (inputEdadAproximada == null) {
        break missingId;
      }

      id = R.id.inputEscaleras;
      EditText inputEscaleras = ViewBindings.findChildViewById(rootView, id);
      if (inputEscaleras == null) {
        break missingId;
      }

      id = R.id.inputEstadoFachada;
      EditText inputEstadoFachada = ViewBindings.findChildViewById(rootView, id);
      if (inputEstadoFachada == null) {
        break missingId;
      }

      id = R.id.inputFirma;
      EditText inputFirma = ViewBindings.findChildViewById(rootView, id);
      if (inputFirma == null) {
        break missingId;
      }

      id = R.id.inputGrietas;
      EditText inputGrietas = ViewBindings.findChildViewById(rootView, id);
      if (inputGrietas == null) {
        break missingId;
      }

      id = R.id.inputIdEdificacion;
      EditText inputIdEdificacion = ViewBindings.findChildViewById(rootView, id);
      if (inputIdEdificacion == null) {
        break missingId;
      }

      id = R.id.inputNumeroPisos;
      EditText inputNumeroPisos = ViewBindings.findChildViewById(rootView, id);
      if (inputNumeroPisos == null) {
        break missingId;
      }

      id = R.id.inputObservacionesGenerales;
      EditText inputObservacionesGenerales = ViewBindings.findChildViewById(rootView, id);
      if (inputObservacionesGenerales == null) {
        break missingId;
      }

      id = R.id.inputRecomendacion;
      EditText inputRecomendacion = ViewBindings.findChildViewById(rootView, id);
      if (inputRecomendacion == null) {
        break missingId;
      }

      id = R.id.inputSistemaEstructural;
      EditText inputSistemaEstructural = ViewBindings.findChildViewById(rootView, id);
      if (inputSistemaEstructural == null) {
        break missingId;
      }

      id = R.id.inputTipoCubierta;
      EditText inputTipoCubierta = ViewBindings.findChildViewById(rootView, id);
      if (inputTipoCubierta == null) {
        break missingId;
      }

      id = R.id.inputUso;
      EditText inputUso = ViewBindings.findChildViewById(rootView, id);
      if (inputUso == null) {
        break missingId;
      }

      // The page containers are required like the inputs, so a layout with fewer than eight pages
      // fails here with the first absent page named.
      id = R.id.pagina1;
      LinearLayout pagina1 = ViewBindings.findChildViewById(rootView, id);
      if (pagina1 == null) {
        break missingId;
      }

      id = R.id.pagina2;
      LinearLayout pagina2 = ViewBindings.findChildViewById(rootView, id);
      if (pagina2 == null) {
        break missingId;
      }

      id = R.id.pagina3;
      LinearLayout pagina3 = ViewBindings.findChildViewById(rootView, id);
      if (pagina3 == null) {
        break missingId;
      }

      id = R.id.pagina4;
      LinearLayout pagina4 = ViewBindings.findChildViewById(rootView, id);
      if (pagina4 == null) {
        break missingId;
      }

      id = R.id.pagina5;
      LinearLayout pagina5 = ViewBindings.findChildViewById(rootView, id);
      if (pagina5 == null) {
        break missingId;
      }

      id = R.id.pagina6;
      LinearLayout pagina6 = ViewBindings.findChildViewById(rootView, id);
      if (pagina6 == null) {
        break missingId;
      }

      id = R.id.pagina7;
      LinearLayout pagina7 = ViewBindings.findChildViewById(rootView, id);
      if (pagina7 == null) {
        break missingId;
      }

      id = R.id.pagina8;
      LinearLayout pagina8 = ViewBindings.findChildViewById(rootView, id);
      if (pagina8 == null) {
        break missingId;
      }

      // Both progress bars are required even though they are separate views with no link between
      // them in this class.
      id = R.id.progressEnvio;
      ProgressBar progressEnvio = ViewBindings.findChildViewById(rootView, id);
      if (progressEnvio == null) {
        break missingId;
      }

      id = R.id.progressPasos;
      ProgressBar progressPasos = ViewBindings.findChildViewById(rootView, id);
      if (progressPasos == null) {
        break missingId;
      }

      // Only the groups are looked up; their RadioButtons stay reachable through the group and get
      // no fields of their own.
      id = R.id.radioAccesoSeguro;
      RadioGroup radioAccesoSeguro = ViewBindings.findChildViewById(rootView, id);
      if (radioAccesoSeguro == null) {
        break missingId;
      }

      id = R.id.radioClasificacion;
      RadioGroup radioClasificacion = ViewBindings.findChildViewById(rootView, id);
      if (radioClasificacion == null) {
        break missingId;
      }

      id = R.id.radioComprometeEstabilidad;
      RadioGroup radioComprometeEstabilidad = ViewBindings.findChildViewById(rootView, id);
      if (radioComprometeEstabilidad == null) {
        break missingId;
      }

      id = R.id.radioDesplazamientos;
      RadioGroup radioDesplazamientos = ViewBindings.findChildViewById(rootView, id);
      if (radioDesplazamientos == null) {
        break missingId;
      }

      id = R.id.radioElementosSueltos;
      RadioGroup radioElementosSueltos = ViewBindings.findChildViewById(rootView, id);
      if (radioElementosSueltos == null) {
        break missingId;
      }

      id = R.id.radioImpidenIngreso;
      RadioGroup radioImpidenIngreso = ViewBindings.findChildViewById(rootView, id);
      if (radioImpidenIngreso == null) {
        break missingId;
      }

      id = R.id.radioOcupada;
      RadioGroup radioOcupada = ViewBindings.findChildViewById(rootView, id);
      if (radioOcupada == null) {
        break missingId;
      }

      id = R.id.radioRiesgoColapso;
      RadioGroup radioRiesgoColapso = ViewBindings.findChildViewById(rootView, id);
      if (radioRiesgoColapso == null) {
        break missingId;
      }

      // The toolbar is resolved near the end, so a layout lacking it and also an earlier view
      // reports the earlier view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtFechaHora;
      TextView txtFechaHora = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaHora == null) {
        break missingId;
      }

      id = R.id.txtInspector;
      TextView txtInspector = ViewBindings.findChildViewById(rootView, id);
      if (txtInspector == null) {
        break missingId;
      }

      id = R.id.txtPaso;
      TextView txtPaso = ViewBindings.findChildViewById(rootView, id);
      if (txtPaso == null) {
        break missingId;
      }

      // This is the last of the 53 lookups; getting past it means every required view was found
      // and the constructor runs.
      id = R.id.txtResumen;
      TextView txtResumen = ViewBindings.findChildViewById(rootView, id);
      if (txtResumen == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityInspeccionTecnicaBinding((LinearLayout) rootView, btnAtras,
          btnGaleriaFotoGeneral, btnGuiaCiudadana, btnGuiaDanos, btnGuiaIngeniero, btnSiguiente,
          btnTomarFotoGeneral, imgFotoGeneral, inputAnotaciones, inputDanosColumnas,
          inputDanosEstructuralesExt, inputDanosLosas, inputDanosMuros,
          inputDanosNoEstructuralesExt, inputDanosNoEstructuralesInt, inputDanosVigas,
          inputDireccionVerificada, inputEdadAproximada, inputEscaleras, inputEstadoFachada,
          inputFirma, inputGrietas, inputIdEdificacion, inputNumeroPisos,
          inputObservacionesGenerales, inputRecomendacion, inputSistemaEstructural,
          inputTipoCubierta, inputUso, pagina1, pagina2, pagina3, pagina4, pagina5, pagina6,
          pagina7, pagina8, progressEnvio, progressPasos, radioAccesoSeguro, radioClasificacion,
          radioComprometeEstabilidad, radioDesplazamientos, radioElementosSueltos,
          radioImpidenIngreso, radioOcupada, radioRiesgoColapso, toolbar, txtError, txtFechaHora,
          txtInspector, txtPaso, txtResumen);
    }
    // Turns the failing int id into package:type/entry form, for instance
    // co.edu.velnera.geosismo.captura:id/txtError, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught in bind or in either inflate overload, so it reaches the caller,
    // such as an activity's onCreate, before any field exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
