/*
 * Binds the settings screen layout, whose root is a LinearLayout, and keeps direct references to
 * four of its child views so callers skip repeated id lookups. Both inflate overloads end in bind,
 * the only caller of the private constructor. bind fails fast with a NullPointerException naming
 * the first id it cannot find. All references are final, so one instance stays tied to one
 * inflated view tree.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCerrarSesion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtServidor;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Only bind reaches this, after every lookup has succeeded, so none of the fields can hold null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCerrarSesion,
      @NonNull Toolbar toolbar, @NonNull TextView txtServidor, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.btnCerrarSesion = btnCerrarSesion;
    this.toolbar = toolbar;
    this.txtServidor = txtServidor;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent with attachToRoot false, so the inflater builds
    // LayoutParams from parent without adding the view; adding it is done below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.btnCerrarSesion;
      Button btnCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarSesion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtServidor;
      TextView txtServidor = ViewBindings.findChildViewById(rootView, id);
      if (txtServidor == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, as happens when bind
      // is given a view from some other layout.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnCerrarSesion, toolbar,
          txtServidor, txtUsuario);
    }
    // id still holds the value set just before the failed lookup. If both toolbar and txtUsuario
    // were absent, the message would name toolbar, in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
