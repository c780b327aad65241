/*
 * Binds the volunteer form screen, whose root is a ScrollView, to nine views: a toolbar, a
 * LinearLayout holding the form, three text inputs, a button, a progress bar and two text views.
 * inflate builds the tree from the layout and hands it to bind. bind resolves each id in a fixed
 * order and either returns a fully filled instance or throws a NullPointerException that names the
 * first id it could not find. The fields are final and public, so callers read views straight from
 * the instance rather than calling findViewById.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivityVoluntarioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Of the nine fields, formVoluntario is the only container; the three input fields are looked up
   * from the root and may be nested inside it.
   */
  @NonNull
  public final Button btnPostular;

  @NonNull
  public final LinearLayout formVoluntario;

  @NonNull
  public final EditText inputProfesion;

  @NonNull
  public final EditText inputTarjeta;

  @NonNull
  public final EditText inputTelefono;

  @NonNull
  public final ProgressBar progressVoluntario;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtEstado;

  /**
   * Private so that bind is the only way in, which guarantees that all nine arguments have passed
   * their null checks.
   */
  private ActivityVoluntarioBinding(@NonNull ScrollView rootView, @NonNull Button btnPostular,
      @NonNull LinearLayout formVoluntario, @NonNull EditText inputProfesion,
      @NonNull EditText inputTarjeta, @NonNull EditText inputTelefono,
      @NonNull ProgressBar progressVoluntario, @NonNull Toolbar toolbar, @NonNull TextView txtError,
      @NonNull TextView txtEstado) {
    this.rootView = rootView;
    this.btnPostular = btnPostular;
    this.formVoluntario = formVoluntario;
    this.inputProfesion = inputProfesion;
    this.inputTarjeta = inputTarjeta;
    this.inputTelefono = inputTelefono;
    this.progressVoluntario = progressVoluntario;
    this.toolbar = toolbar;
    this.txtError = txtError;
    this.txtEstado = txtEstado;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoluntarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the result is
    // detached and its root has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoluntarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for LayoutParams;
    // attaching happens in the following branch. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_voluntario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoluntarioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.btnPostular;
      Button btnPostular = ViewBindings.findChildViewById(rootView, id);
      if (btnPostular == null) {
        break missingId;
      }

      id = R.id.formVoluntario;
      // findChildViewById searches the descendants of rootView, so views nested inside this form
      // are found from the root, not from formVoluntario.
      LinearLayout formVoluntario = ViewBindings.findChildViewById(rootView, id);
      if (formVoluntario == null) {
        break missingId;
      }

      id = R.id.inputProfesion;
      EditText inputProfesion = ViewBindings.findChildViewById(rootView, id);
      if (inputProfesion == null) {
        break missingId;
      }

      id = R.id.inputTarjeta;
      EditText inputTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (inputTarjeta == null) {
        break missingId;
      }

      id = R.id.inputTelefono;
      EditText inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      id = R.id.progressVoluntario;
      ProgressBar progressVoluntario = ViewBindings.findChildViewById(rootView, id);
      if (progressVoluntario == null) {
        break missingId;
      }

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

      id = R.id.txtEstado;
      TextView txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The ScrollView cast throws
      // ClassCastException for a root of any other type.
      return new ActivityVoluntarioBinding((ScrollView) rootView, btnPostular, formVoluntario,
          inputProfesion, inputTarjeta, inputTelefono, progressVoluntario, toolbar, txtError,
          txtEstado);
    }
    // id was set just before the lookup that failed, so it names the first missing view. With
    // toolbar and txtEstado both absent, the message names toolbar as package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
