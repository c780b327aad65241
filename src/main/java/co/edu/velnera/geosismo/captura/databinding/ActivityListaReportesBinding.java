/*
 * Binds the activity_lista_reportes layout to typed view fields. inflate builds the view tree and
 * passes its root to bind. bind resolves each required child by id and either returns a binding
 * holding all of them or throws. getRoot then returns that same root. Instances never change once
 * built, and the private constructor means bind is the only way to create one.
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

/**
 * Typed references to the five views with ids in activity_lista_reportes. bind throws rather than
 * building a partial binding.
 */
public final class ActivityListaReportesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressLista;

  @NonNull
  public final RecyclerView recyclerLista;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtVacio;

  private ActivityListaReportesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLista, @NonNull RecyclerView recyclerLista,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.progressLista = progressLista;
    this.recyclerLista = recyclerLista;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaReportesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaReportesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_lista_reportes, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception leaves root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListaReportesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Lookups run in alphabetical order of field name, and the first null one breaks out with id
    // still set to it. For example, if only swipeRefresh and txtVacio are absent, the error names
    // swipeRefresh and txtVacio is never searched.
    missingId: {
      id = R.id.progressLista;
      ProgressBar progressLista = ViewBindings.findChildViewById(rootView, id);
      if (progressLista == null) {
        break missingId;
      }

      id = R.id.recyclerLista;
      RecyclerView recyclerLista = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLista == null) {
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

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityListaReportesBinding((LinearLayout) rootView, progressLista, recyclerLista,
          swipeRefresh, toolbar, txtVacio);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
