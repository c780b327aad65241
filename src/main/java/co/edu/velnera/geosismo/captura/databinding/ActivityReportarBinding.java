/*
 * Gives typed, final references to the views of the report screen: five buttons, a photo
 * container, four text inputs, an embedded map, two spinners, a progress bar, a toolbar, three
 * text views, and an urgency radio group with four options. Both inflate overloads end in bind,
 * which can also be called directly on an existing root. bind looks up twenty-three required IDs
 * in alphabetical order and stops at the first missing one through fail, which throws a
 * NullPointerException naming it. Only when every lookup succeeds is the instance built, and its
 * fields never change afterward.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

import org.osmdroid.views.MapView;

// VIEW BINDING del layout de la pantalla Reportar (activity_reportar.xml).
// Estructura: rootView + todas las vistas + getRoot() + inflate(inflater)
// + inflate(inflater, parent, attachToParent) + bind(View).
public final class ActivityReportarBinding implements ViewBinding {
    // rootView: el LinearLayout raíz del XML. getRoot() lo devuelve para llamar setContentView(binding.getRoot()).
    private final LinearLayout rootView;

    /**
     * The field order below differs from the constructor's alphabetical parameter order. Only the
     * constructor order matters for wiring; the declaration order has no effect.
     */
    @NonNull public final Button btnEnviar;
    @NonNull public final Button btnGaleria;
    @NonNull public final Button btnTomarFoto;
    @NonNull public final Button btnUbicarme;
    @NonNull public final Button btnVerGuia;
    // contFotos: contenedor (LinearLayout) de las fotos.
    @NonNull public final LinearLayout contFotos;
    /**
     * Four EditText fields of the same type. Which physical input each holds depends entirely on
     * the matching argument position in bind and the constructor.
     */
    @NonNull public final EditText inputDescripcion;
    @NonNull public final EditText inputTitulo;
    @NonNull public final EditText inputDireccion;
    @NonNull public final EditText inputPersonas;
    // mapaReportar: el MapView de OSMDroid.
    @NonNull public final MapView mapaReportar;
    /**
     * The three text views are found by ID like the rest; none of them is optional.
     */
    @NonNull public final TextView txtCoords;
    @NonNull public final TextView txtAviso;
    @NonNull public final TextView txtError;
    @NonNull public final ProgressBar progressReportar;
    @NonNull public final Toolbar toolbar;
    /**
     * The four urgency buttons and the group that follows are separate lookups. bind does not
     * check that the buttons belong to radioUrgencia.
     */
    @NonNull public final RadioButton urgAlto;
    @NonNull public final RadioButton urgBajo;
    @NonNull public final RadioButton urgCritico;
    @NonNull public final RadioButton urgMedio;
    // radioUrgencia: RadioGroup de las opciones de urgencia.
    @NonNull public final RadioGroup radioUrgencia;
    /**
     * Two Spinner fields. Their order is swapped relative to the constructor, which takes
     * spinnerElemento first.
     */
    @NonNull public final Spinner spinnerTipoDano;
    @NonNull public final Spinner spinnerElemento;

    /**
     * Private, so instances come only from bind after all twenty-three null checks. Many
     * parameters share a type: five Buttons, four EditTexts, three TextViews, four RadioButtons
     * and two Spinners. A reordering between this list and the call in bind would still compile
     * and silently put the wrong view in a field, so the two lists must change together.
     */
    private ActivityReportarBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button btnEnviar, @NonNull Button btnGaleria,
                                    @NonNull Button btnTomarFoto, @NonNull Button btnUbicarme,
                                    @NonNull Button btnVerGuia,
                                    @NonNull LinearLayout contFotos,
                                    @NonNull EditText inputDescripcion, @NonNull EditText inputDireccion,
                                    @NonNull EditText inputPersonas, @NonNull EditText inputTitulo,
                                    @NonNull MapView mapaReportar, @NonNull ProgressBar progressReportar,
                                    @NonNull RadioGroup radioUrgencia,
                                    @NonNull Spinner spinnerElemento, @NonNull Spinner spinnerTipoDano,
                                    @NonNull Toolbar toolbar,
                                    @NonNull TextView txtAviso, @NonNull TextView txtCoords, @NonNull TextView txtError,
                                    @NonNull RadioButton urgAlto, @NonNull RadioButton urgBajo,
                                    @NonNull RadioButton urgCritico, @NonNull RadioButton urgMedio) {
        // Each parameter is stored in the field of the same name, regardless of where that field
        // is declared above.
        this.rootView = rootView;
        this.btnEnviar = btnEnviar;
        this.btnGaleria = btnGaleria;
        this.btnTomarFoto = btnTomarFoto;
        this.btnUbicarme = btnUbicarme;
        this.btnVerGuia = btnVerGuia;
        this.contFotos = contFotos;
        this.inputDescripcion = inputDescripcion;
        this.inputDireccion = inputDireccion;
        this.inputPersonas = inputPersonas;
        this.inputTitulo = inputTitulo;
        this.mapaReportar = mapaReportar;
        this.progressReportar = progressReportar;
        this.radioUrgencia = radioUrgencia;
        this.spinnerElemento = spinnerElemento;
        this.spinnerTipoDano = spinnerTipoDano;
        this.toolbar = toolbar;
        this.txtAviso = txtAviso;
        this.txtCoords = txtCoords;
        this.txtError = txtError;
        this.urgAlto = urgAlto;
        this.urgBajo = urgBajo;
        this.urgCritico = urgCritico;
        this.urgMedio = urgMedio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityReportarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false so that the call returns the layout root and not the
        // parent. The parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_reportar, parent, false);
        // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
        // parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityReportarBinding bind(@NonNull View rootView) {
        // id is reused for every lookup, so when a check calls fail it holds the ID that just came
        // back null. The order is alphabetical by ID. For example, if both txtError and btnGaleria
        // are missing, only btnGaleria is reported, because its check runs first.
        int id = R.id.btnEnviar;
        Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
        if (btnEnviar == null) return fail(rootView, id);
        id = R.id.btnGaleria;
        Button btnGaleria = ViewBindings.findChildViewById(rootView, id);
        if (btnGaleria == null) return fail(rootView, id);
        id = R.id.btnTomarFoto;
        Button btnTomarFoto = ViewBindings.findChildViewById(rootView, id);
        if (btnTomarFoto == null) return fail(rootView, id);
        id = R.id.btnUbicarme;
        Button btnUbicarme = ViewBindings.findChildViewById(rootView, id);
        if (btnUbicarme == null) return fail(rootView, id);
        id = R.id.btnVerGuia;
        Button btnVerGuia = ViewBindings.findChildViewById(rootView, id);
        if (btnVerGuia == null) return fail(rootView, id);
        id = R.id.contFotos;
        LinearLayout contFotos = ViewBindings.findChildViewById(rootView, id);
        if (contFotos == null) return fail(rootView, id);
        id = R.id.inputDescripcion;
        EditText inputDescripcion = ViewBindings.findChildViewById(rootView, id);
        if (inputDescripcion == null) return fail(rootView, id);
        id = R.id.inputDireccion;
        EditText inputDireccion = ViewBindings.findChildViewById(rootView, id);
        if (inputDireccion == null) return fail(rootView, id);
        id = R.id.inputPersonas;
        EditText inputPersonas = ViewBindings.findChildViewById(rootView, id);
        if (inputPersonas == null) return fail(rootView, id);
        id = R.id.inputTitulo;
        EditText inputTitulo = ViewBindings.findChildViewById(rootView, id);
        if (inputTitulo == null) return fail(rootView, id);
        // The map is looked up like any other child; this binding does no map setup.
        id = R.id.mapaReportar;
        MapView mapaReportar = ViewBindings.findChildViewById(rootView, id);
        if (mapaReportar == null) return fail(rootView, id);
        id = R.id.progressReportar;
        ProgressBar progressReportar = ViewBindings.findChildViewById(rootView, id);
        if (progressReportar == null) return fail(rootView, id);
        // The group is bound on its own. Its four buttons are looked up separately further down,
        // not through the group.
        id = R.id.radioUrgencia;
        RadioGroup radioUrgencia = ViewBindings.findChildViewById(rootView, id);
        if (radioUrgencia == null) return fail(rootView, id);
        id = R.id.spinnerElemento;
        Spinner spinnerElemento = ViewBindings.findChildViewById(rootView, id);
        if (spinnerElemento == null) return fail(rootView, id);
        id = R.id.spinnerTipoDano;
        Spinner spinnerTipoDano = ViewBindings.findChildViewById(rootView, id);
        if (spinnerTipoDano == null) return fail(rootView, id);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) return fail(rootView, id);
        id = R.id.txtAviso;
        TextView txtAviso = ViewBindings.findChildViewById(rootView, id);
        if (txtAviso == null) return fail(rootView, id);
        id = R.id.txtCoords;
        TextView txtCoords = ViewBindings.findChildViewById(rootView, id);
        if (txtCoords == null) return fail(rootView, id);
        id = R.id.txtError;
        TextView txtError = ViewBindings.findChildViewById(rootView, id);
        if (txtError == null) return fail(rootView, id);
        id = R.id.urgAlto;
        RadioButton urgAlto = ViewBindings.findChildViewById(rootView, id);
        if (urgAlto == null) return fail(rootView, id);
        id = R.id.urgBajo;
        RadioButton urgBajo = ViewBindings.findChildViewById(rootView, id);
        if (urgBajo == null) return fail(rootView, id);
        id = R.id.urgCritico;
        RadioButton urgCritico = ViewBindings.findChildViewById(rootView, id);
        if (urgCritico == null) return fail(rootView, id);
        id = R.id.urgMedio;
        RadioButton urgMedio = ViewBindings.findChildViewById(rootView, id);
        // Last of the twenty-three checks. Passing it means every field argument for the
        // constructor is non-null.
        if (urgMedio == null) return fail(rootView, id);

        // Arguments follow the constructor's parameter order exactly, not the field declaration
        // order. The cast requires the layout root to be a LinearLayout, or this throws
        // ClassCastException.
        return new ActivityReportarBinding((LinearLayout) rootView, btnEnviar, btnGaleria,
                btnTomarFoto, btnUbicarme, btnVerGuia, contFotos, inputDescripcion, inputDireccion,
                inputPersonas, inputTitulo, mapaReportar, progressReportar, radioUrgencia,
                spinnerElemento, spinnerTipoDano, toolbar, txtAviso, txtCoords, txtError,
                urgAlto, urgBajo, urgCritico, urgMedio);
    }

    /**
     * Has a return type only so bind can write return fail(...) in a single line. It never returns
     * and always throws. Example: a layout without the urgency group gives "Missing required view
     * with ID: co.edu.velnera.geosismo.captura:id/radioUrgencia".
     */
    @NonNull
    private static ActivityReportarBinding fail(@NonNull View rootView, int id) {
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
