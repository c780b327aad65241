/*
 * Gives typed, final references to the views of the map screen layout: the map, a progress bar,
 * two spinners, a toolbar and a counter text. Both inflate overloads end in bind, and bind also
 * serves a root view that is already inflated. bind looks up six required IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Only when all six are found
 * does it build the instance.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

import org.osmdroid.views.MapView;

// VIEW BINDING del layout de la pantalla Mapa (activity_mapa.xml).
// Estructura: rootView + todas las vistas + getRoot() + inflate(inflater)
// + inflate(inflater, parent, attachToParent) + bind(View).
public final class ActivityMapaBinding implements ViewBinding {
    // rootView: el LinearLayout raíz del XML. getRoot() lo devuelve para llamar setContentView(binding.getRoot()).
    private final LinearLayout rootView;

    // mapaAfectaciones: el MapView de OSMDroid.
    @NonNull public final MapView mapaAfectaciones;
    @NonNull public final ProgressBar progressMapa;
    @NonNull public final Spinner spinnerEstado;
    @NonNull public final Spinner spinnerUrgencia;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView txtContador;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityMapaBinding(@NonNull LinearLayout rootView, @NonNull MapView mapaAfectaciones,
                                @NonNull ProgressBar progressMapa, @NonNull Spinner spinnerEstado,
                                @NonNull Spinner spinnerUrgencia, @NonNull Toolbar toolbar,
                                @NonNull TextView txtContador) {
        this.rootView = rootView;
        this.mapaAfectaciones = mapaAfectaciones;
        this.progressMapa = progressMapa;
        this.spinnerEstado = spinnerEstado;
        this.spinnerUrgencia = spinnerUrgencia;
        this.toolbar = toolbar;
        this.txtContador = txtContador;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityMapaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is attached
        // nowhere; placing it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent. A given parent only supplies layout parameters. Attaching is done on the next
        // line, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mapa, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMapaBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds exactly the missing ID for
        // fail to report. The checks run in this order, so if several views are absent, only the
        // first in this sequence is named.
        int id = R.id.mapaAfectaciones;
        MapView mapaAfectaciones = ViewBindings.findChildViewById(rootView, id);
        if (mapaAfectaciones == null) return fail(rootView, id);
        id = R.id.progressMapa;
        ProgressBar progressMapa = ViewBindings.findChildViewById(rootView, id);
        if (progressMapa == null) return fail(rootView, id);
        id = R.id.spinnerEstado;
        Spinner spinnerEstado = ViewBindings.findChildViewById(rootView, id);
        if (spinnerEstado == null) return fail(rootView, id);
        id = R.id.spinnerUrgencia;
        Spinner spinnerUrgencia = ViewBindings.findChildViewById(rootView, id);
        if (spinnerUrgencia == null) return fail(rootView, id);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) return fail(rootView, id);
        id = R.id.txtContador;
        TextView txtContador = ViewBindings.findChildViewById(rootView, id);
        if (txtContador == null) return fail(rootView, id);
        // Reached only after all six lookups succeed. The cast needs the layout root to be a
        // LinearLayout; any other root type throws ClassCastException here instead of the
        // missing-view error.
        return new ActivityMapaBinding((LinearLayout) rootView, mapaAfectaciones, progressMapa,
                spinnerEstado, spinnerUrgencia, toolbar, txtContador);
    }

    /**
     * Declared to return the binding type only so that bind can write return fail(...). It never
     * returns and always throws. Example: a layout without the counter gives "Missing required
     * view with ID: co.edu.velnera.geosismo.captura:id/txtContador".
     */
    @NonNull
    private static ActivityMapaBinding fail(@NonNull View rootView, int id) {
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
