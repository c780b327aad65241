/*
 * Gives typed, final references to the views of the evidence list screen: a progress bar, a
 * RecyclerView, a swipe-to-refresh container, a toolbar, and two text views, one of them for the
 * empty state. Both inflate overloads end in bind, which can also be called directly on an
 * existing root. bind resolves six required IDs inside a labeled block. It either returns a
 * complete instance or throws a NullPointerException naming the first ID that is missing.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivityMisEvidenciasBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressLista;

    @NonNull
    public final RecyclerView recyclerEvidencias;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtContador;

    @NonNull
    public final TextView txtVacio;

    /**
     * Private, so every instance passes through bind's null checks first. All six views must be
     * present before one is built.
     */
    private ActivityMisEvidenciasBinding(
        @NonNull LinearLayout rootView,
        @NonNull ProgressBar progressLista,
        @NonNull RecyclerView recyclerEvidencias,
        @NonNull SwipeRefreshLayout swipeRefresh,
        @NonNull Toolbar toolbar,
        @NonNull TextView txtContador,
        @NonNull TextView txtVacio
    ) {
        this.rootView = rootView;
        this.progressLista = progressLista;
        this.recyclerEvidencias = recyclerEvidencias;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.txtContador = txtContador;
        this.txtVacio = txtVacio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMisEvidenciasBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMisEvidenciasBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so that the returned view is the layout root itself. The
        // parent, when given, only shapes its layout parameters, and adding it is done by hand
        // afterward. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mis_evidencias, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMisEvidenciasBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the value from the last attempted lookup is still
        // readable after a break.
        int id;
        // Every failed lookup breaks out of this block, skipping the return. The code after the
        // closing brace therefore runs only when some view is missing, and id then holds that
        // view's ID.
        missingId: {
            id = R.id.progressLista;
            ProgressBar progressLista = ViewBindings.findChildViewById(rootView, id);
            if (progressLista == null) {
                break missingId;
            }

            id = R.id.recyclerEvidencias;
            RecyclerView recyclerEvidencias = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEvidencias == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtContador;
            TextView txtContador = ViewBindings.findChildViewById(rootView, id);
            if (txtContador == null) {
                break missingId;
            }

            id = R.id.txtVacio;
            TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
            if (txtVacio == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the layout root to be
            // a LinearLayout, or it throws ClassCastException.
            return new ActivityMisEvidenciasBinding(
                (LinearLayout) rootView,
                progressLista,
                recyclerEvidencias,
                swipeRefresh,
                toolbar,
                txtContador,
                txtVacio
            );
        }
        // This local shares its name with the block label without conflict, because labels and
        // variables are separate namespaces in Java. getResourceName turns the integer ID into a
        // readable name. For example, a missing swipe container gives "Missing required view with
        // ID: co.edu.velnera.geosismo.captura:id/swipeRefresh".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
