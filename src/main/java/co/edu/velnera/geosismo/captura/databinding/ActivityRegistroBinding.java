/*
 * Gives typed, final references to the views of the registration form. These are a button, six
 * text inputs, a role radio group with its two options, a container for extra fields, a progress
 * bar and an error text, all under a ScrollView root. Both inflate overloads end in bind, which is
 * also usable on a root that is already inflated. bind resolves thirteen required IDs in
 * alphabetical order inside a labeled block. Any absent view ends it with a NullPointerException
 * that names the ID, and only a full set produces an instance.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.edu.velnera.geosismo.captura.R;

public final class ActivityRegistroBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnRegistro;

    /**
     * Required like every other view, so bind fails if this container is missing from the layout.
     * Keeping it present but hidden still works, because lookup by ID does not depend on
     * visibility.
     */
    @NonNull
    public final LinearLayout camposIngeniero;

    @NonNull
    public final EditText inputEmail;

    @NonNull
    public final EditText inputNombre;

    @NonNull
    public final EditText inputPassword;

    @NonNull
    public final EditText inputProfesion;

    @NonNull
    public final EditText inputTarjeta;

    @NonNull
    public final EditText inputTelefono;

    @NonNull
    public final ProgressBar progressRegistro;

    @NonNull
    public final RadioButton radioCiudadano;

    @NonNull
    public final RadioButton radioIngeniero;

    /**
     * The group and the two radio buttons are bound by three independent lookups. bind does not
     * check that the buttons sit inside this group.
     */
    @NonNull
    public final RadioGroup radioRol;

    @NonNull
    public final TextView txtError;

    /**
     * Private, so construction goes only through bind. The parameter order here must match the
     * argument order in bind. Several parameters share a type (six EditTexts, two RadioButtons),
     * so swapping two of them would compile and silently put the wrong input into a field.
     */
    private ActivityRegistroBinding(
        @NonNull ScrollView rootView,
        @NonNull Button btnRegistro,
        @NonNull LinearLayout camposIngeniero,
        @NonNull EditText inputEmail,
        @NonNull EditText inputNombre,
        @NonNull EditText inputPassword,
        @NonNull EditText inputProfesion,
        @NonNull EditText inputTarjeta,
        @NonNull EditText inputTelefono,
        @NonNull ProgressBar progressRegistro,
        @NonNull RadioButton radioCiudadano,
        @NonNull RadioButton radioIngeniero,
        @NonNull RadioGroup radioRol,
        @NonNull TextView txtError
    ) {
        this.rootView = rootView;
        this.btnRegistro = btnRegistro;
        this.camposIngeniero = camposIngeniero;
        this.inputEmail = inputEmail;
        this.inputNombre = inputNombre;
        this.inputPassword = inputPassword;
        this.inputProfesion = inputProfesion;
        this.inputTarjeta = inputTarjeta;
        this.inputTelefono = inputTelefono;
        this.progressRegistro = progressRegistro;
        this.radioCiudadano = radioCiudadano;
        this.radioIngeniero = radioIngeniero;
        this.radioRol = radioRol;
        this.txtError = txtError;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout parameters and no attachment. The caller places
        // the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistroBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so that the layout root is what gets returned and bound.
        // The parent only contributes layout parameters. The manual addView that follows needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_registro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistroBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that the last assigned ID is still in scope at the
        // throw after a break.
        int id;
        // Each null lookup breaks out of this block past the return. The statements after the
        // closing brace are therefore the failure path, and id holds the missing view's ID.
        // Because the lookups are in alphabetical order of ID, the alphabetically first missing
        // view is the one reported.
        missingId: {
            id = R.id.btnRegistro;
            Button btnRegistro = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistro == null) {
                break missingId;
            }

            id = R.id.camposIngeniero;
            LinearLayout camposIngeniero = ViewBindings.findChildViewById(rootView, id);
            if (camposIngeniero == null) {
                break missingId;
            }

            id = R.id.inputEmail;
            EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.inputNombre;
            EditText inputNombre = ViewBindings.findChildViewById(rootView, id);
            if (inputNombre == null) {
                break missingId;
            }

            id = R.id.inputPassword;
            EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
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

            // Mid-sequence example: if the inputs are all present but the progress bar is not, the
            // break happens here. The message names progressRegistro, and the radio lookups after
            // it never run.
            id = R.id.progressRegistro;
            ProgressBar progressRegistro = ViewBindings.findChildViewById(rootView, id);
            if (progressRegistro == null) {
                break missingId;
            }

            id = R.id.radioCiudadano;
            RadioButton radioCiudadano = ViewBindings.findChildViewById(rootView, id);
            if (radioCiudadano == null) {
                break missingId;
            }

            id = R.id.radioIngeniero;
            RadioButton radioIngeniero = ViewBindings.findChildViewById(rootView, id);
            if (radioIngeniero == null) {
                break missingId;
            }

            id = R.id.radioRol;
            RadioGroup radioRol = ViewBindings.findChildViewById(rootView, id);
            if (radioRol == null) {
                break missingId;
            }

            id = R.id.txtError;
            TextView txtError = ViewBindings.findChildViewById(rootView, id);
            if (txtError == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. Unlike the other screens, this
            // root is cast to ScrollView, so the root element of activity_registro must stay a
            // ScrollView or this line throws ClassCastException.
            return new ActivityRegistroBinding(
                (ScrollView) rootView,
                btnRegistro,
                camposIngeniero,
                inputEmail,
                inputNombre,
                inputPassword,
                inputProfesion,
                inputTarjeta,
                inputTelefono,
                progressRegistro,
                radioCiudadano,
                radioIngeniero,
                radioRol,
                txtError
            );
        }
        // Converts the integer ID into its resource name for the message. For example, a layout
        // without the error text gives "Missing required view with ID:
        // co.edu.velnera.geosismo.captura:id/txtError".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
