/*
 * Gives typed access to the activity_dashboard layout: three LinearLayout containers, four
 * TextView fields, a SwipeRefreshLayout and a Toolbar under a LinearLayout root. The two inflate
 * overloads create the view tree and delegate to bind. bind checks the nine required views in
 * order, throws a NullPointerException naming the first one absent, and otherwise builds the
 * binding through the private constructor. All fields are final and assigned once, so a binding
 * keeps pointing at the views of the tree it was bound to, and a new tree needs a new call to
 * bind.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contPorEstado;

  @NonNull
  public final LinearLayout contPorTipo;

  @NonNull
  public final LinearLayout contPorUrgencia;

  @NonNull
  public final TextView statEvaluaciones;

  @NonNull
  public final TextView statIngenieros;

  @NonNull
  public final TextView statPersonas;

  @NonNull
  public final TextView statTotal;

  /**
   * The lookup in bind assigns to this AndroidX type, so a view with this id but another class
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contPorEstado, @NonNull LinearLayout contPorTipo,
      @NonNull LinearLayout contPorUrgencia, @NonNull TextView statEvaluaciones,
      @NonNull TextView statIngenieros, @NonNull TextView statPersonas, @NonNull TextView statTotal,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contPorEstado = contPorEstado;
    this.contPorTipo = contPorTipo;
    this.contPorUrgencia = contPorUrgencia;
    this.statEvaluaciones = statEvaluaciones;
    this.statIngenieros = statIngenieros;
    this.statPersonas = statPersonas;
    this.statTotal = statTotal;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without a parent from which to derive layout parameters.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so the inflater returns the layout's own root instead
    // of parent; attaching is done explicitly below, and only when asked.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Nine lookups in this order; for example, if statTotal and toolbar are both missing, the
    // break happens at statTotal, the seventh, and the toolbar lookup never runs.
    missingId: {
      id = R.id.contPorEstado;
      LinearLayout contPorEstado = ViewBindings.findChildViewById(rootView, id);
      if (contPorEstado == null) {
        break missingId;
      }

      id = R.id.contPorTipo;
      LinearLayout contPorTipo = ViewBindings.findChildViewById(rootView, id);
      if (contPorTipo == null) {
        break missingId;
      }

      id = R.id.contPorUrgencia;
      LinearLayout contPorUrgencia = ViewBindings.findChildViewById(rootView, id);
      if (contPorUrgencia == null) {
        break missingId;
      }

      id = R.id.statEvaluaciones;
      TextView statEvaluaciones = ViewBindings.findChildViewById(rootView, id);
      if (statEvaluaciones == null) {
        break missingId;
      }

      id = R.id.statIngenieros;
      TextView statIngenieros = ViewBindings.findChildViewById(rootView, id);
      if (statIngenieros == null) {
        break missingId;
      }

      id = R.id.statPersonas;
      TextView statPersonas = ViewBindings.findChildViewById(rootView, id);
      if (statPersonas == null) {
        break missingId;
      }

      id = R.id.statTotal;
      TextView statTotal = ViewBindings.findChildViewById(rootView, id);
      if (statTotal == null) {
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

      // The root view itself is cast rather than looked up, so it is not among the nine checks.
      return new ActivityDashboardBinding((LinearLayout) rootView, contPorEstado, contPorTipo,
          contPorUrgencia, statEvaluaciones, statIngenieros, statPersonas, statTotal, swipeRefresh,
          toolbar);
    }
    // id still holds the value set just before the failing lookup, which is what makes the
    // reported name exact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
