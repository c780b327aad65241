/*
 * Holds typed, non-null references to the home layout's eleven card containers and its toolbar, so
 * the home screen can attach listeners without its own id lookups. Both inflate overloads build
 * the tree from activity_home and hand its root to bind. bind resolves each id in turn and either
 * constructs the object or throws a NullPointerException naming the first id it could not find.
 * The fields are final, so a binding never changes after construction.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

/**
 * Typed references to the twelve views with ids in activity_home. bind throws rather than
 * building a partial binding.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every card is declared as a LinearLayout, so a card of another view class in the layout makes
   * the assignment in bind throw a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout cardContactar;

  @NonNull
  public final LinearLayout cardCreditos;

  @NonNull
  public final LinearLayout cardDashboard;

  @NonNull
  public final LinearLayout cardEvidencia;

  @NonNull
  public final LinearLayout cardGuiaTecnica;

  @NonNull
  public final LinearLayout cardIngeniero;

  @NonNull
  public final LinearLayout cardMapa;

  @NonNull
  public final LinearLayout cardMisEvidencias;

  @NonNull
  public final LinearLayout cardMisReportes;

  @NonNull
  public final LinearLayout cardReportar;

  @NonNull
  public final LinearLayout cardVoluntario;

  /**
   * The home screen passes this toolbar to setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind, after every argument has been checked for null.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContactar,
      @NonNull LinearLayout cardCreditos, @NonNull LinearLayout cardDashboard,
      @NonNull LinearLayout cardEvidencia, @NonNull LinearLayout cardGuiaTecnica,
      @NonNull LinearLayout cardIngeniero, @NonNull LinearLayout cardMapa,
      @NonNull LinearLayout cardMisEvidencias, @NonNull LinearLayout cardMisReportes,
      @NonNull LinearLayout cardReportar, @NonNull LinearLayout cardVoluntario,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardContactar = cardContactar;
    this.cardCreditos = cardCreditos;
    this.cardDashboard = cardDashboard;
    this.cardEvidencia = cardEvidencia;
    this.cardGuiaTecnica = cardGuiaTecnica;
    this.cardIngeniero = cardIngeniero;
    this.cardMapa = cardMapa;
    this.cardMisEvidencias = cardMisEvidencias;
    this.cardMisReportes = cardMisReportes;
    this.cardReportar = cardReportar;
    this.cardVoluntario = cardVoluntario;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root gets no layout params from a parent; this is the form the
   * home screen uses before setContentView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root ends up as the last child of parent, because addView
   * with one argument appends.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any break skips the return at the end of this block, so the code after it only runs for an
    // absent view, and id then holds the id that failed.
    missingId: {
      // The checks follow alphabetical order of the field names; when several views are absent,
      // the first in that order is the one reported.
      id = R.id.cardContactar;
      LinearLayout cardContactar = ViewBindings.findChildViewById(rootView, id);
      if (cardContactar == null) {
        break missingId;
      }

      id = R.id.cardCreditos;
      LinearLayout cardCreditos = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditos == null) {
        break missingId;
      }

      id = R.id.cardDashboard;
      LinearLayout cardDashboard = ViewBindings.findChildViewById(rootView, id);
      if (cardDashboard == null) {
        break missingId;
      }

      id = R.id.cardEvidencia;
      LinearLayout cardEvidencia = ViewBindings.findChildViewById(rootView, id);
      if (cardEvidencia == null) {
        break missingId;
      }

      id = R.id.cardGuiaTecnica;
      LinearLayout cardGuiaTecnica = ViewBindings.findChildViewById(rootView, id);
      if (cardGuiaTecnica == null) {
        break missingId;
      }

      id = R.id.cardIngeniero;
      LinearLayout cardIngeniero = ViewBindings.findChildViewById(rootView, id);
      if (cardIngeniero == null) {
        break missingId;
      }

      id = R.id.cardMapa;
      LinearLayout cardMapa = ViewBindings.findChildViewById(rootView, id);
      if (cardMapa == null) {
        break missingId;
      }

      id = R.id.cardMisEvidencias;
      LinearLayout cardMisEvidencias = ViewBindings.findChildViewById(rootView, id);
      if (cardMisEvidencias == null) {
        break missingId;
      }

      id = R.id.cardMisReportes;
      LinearLayout cardMisReportes = ViewBindings.findChildViewById(rootView, id);
      if (cardMisReportes == null) {
        break missingId;
      }

      id = R.id.cardReportar;
      LinearLayout cardReportar = ViewBindings.findChildViewById(rootView, id);
      if (cardReportar == null) {
        break missingId;
      }

      id = R.id.cardVoluntario;
      LinearLayout cardVoluntario = ViewBindings.findChildViewById(rootView, id);
      if (cardVoluntario == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout lacking both it and a card reports the card.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, cardContactar, cardCreditos,
          cardDashboard, cardEvidencia, cardGuiaTecnica, cardIngeniero, cardMapa, cardMisEvidencias,
          cardMisReportes, cardReportar, cardVoluntario, toolbar);
    }
    // Turns the int id into package:type/entry form, for example
    // co.edu.velnera.geosismo.captura:id/cardMapa, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here or in either inflate, so it reaches the caller before any
    // field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
