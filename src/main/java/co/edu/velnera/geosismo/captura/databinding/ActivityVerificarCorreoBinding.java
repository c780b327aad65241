/*
 * Binds the email-verification layout, whose root is a ScrollView, to seven child views: a code
 * input, two buttons, a progress bar and three text views. Callers get an instance from inflate,
 * or from bind when they already have the view tree. bind checks every child before the private
 * constructor runs, so a held instance never has a null reference. Each field is final and points
 * into the same tree that getRoot returns.
 */
package co.edu.velnera.geosismo.captura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivityVerificarCorreoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnReenviar;

  @NonNull
  public final Button btnVerificar;

  @NonNull
  public final EditText inputCodigo;

  @NonNull
  public final ProgressBar progressVerificar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtExito;

  @NonNull
  public final TextView txtInstrucciones;

  /**
   * Every argument comes from bind after its null check, so each field is set exactly once and is
   * never null.
   */
  private ActivityVerificarCorreoBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnReenviar, @NonNull Button btnVerificar, @NonNull EditText inputCodigo,
      @NonNull ProgressBar progressVerificar, @NonNull TextView txtError,
      @NonNull TextView txtExito, @NonNull TextView txtInstrucciones) {
    this.rootView = rootView;
    this.btnReenviar = btnReenviar;
    this.btnVerificar = btnVerificar;
    this.inputCodigo = inputCodigo;
    this.progressVerificar = progressVerificar;
    this.txtError = txtError;
    this.txtExito = txtExito;
    this.txtInstrucciones = txtInstrucciones;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type narrows ViewBinding's View to ScrollView, so callers can use scroll methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityVerificarCorreoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificarCorreoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build LayoutParams here; the addView call below attaches the view
    // when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_verificar_correo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificarCorreoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing jumps to the error below.
    int id;
    missingId: {
      id = R.id.btnReenviar;
      TextView btnReenviar = ViewBindings.findChildViewById(rootView, id);
      if (btnReenviar == null) {
        break missingId;
      }

      id = R.id.btnVerificar;
      Button btnVerificar = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificar == null) {
        break missingId;
      }

      id = R.id.inputCodigo;
      EditText inputCodigo = ViewBindings.findChildViewById(rootView, id);
      if (inputCodigo == null) {
        break missingId;
      }

      id = R.id.progressVerificar;
      ProgressBar progressVerificar = ViewBindings.findChildViewById(rootView, id);
      if (progressVerificar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtExito;
      TextView txtExito = ViewBindings.findChildViewById(rootView, id);
      if (txtExito == null) {
        break missingId;
      }

      id = R.id.txtInstrucciones;
      TextView txtInstrucciones = ViewBindings.findChildViewById(rootView, id);
      if (txtInstrucciones == null) {
        break missingId;
      }

      // All seven lookups passed to reach this line. The cast throws ClassCastException when the
      // root is not a ScrollView.
      return new ActivityVerificarCorreoBinding((ScrollView) rootView, btnReenviar, btnVerificar,
          inputCodigo, progressVerificar, txtError, txtExito, txtInstrucciones);
    }
    // On a jump here, id is the first id whose lookup returned null. For example, if inputCodigo
    // and txtExito were both absent, the message names inputCodigo, in the form
    // package:id/inputCodigo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
