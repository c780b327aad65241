/*
 * Registers a new account from a form, checking the fields locally before anything is sent. The
 * role radio group shows or hides the profession and card fields. Once the checks pass, the
 * activity shows a spinner and calls AppRepository.registro in a coroutine tied to the activity
 * lifecycle. The result then decides where to go next. If the account needs verification, it opens
 * the email verification screen. If not, it shows the server's message and closes. A failure shows
 * the server's message inline.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.databinding.ActivityRegistroBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import kotlinx.coroutines.launch

/**
 * Registro de usuario en el backend
 * (ingeniero = profesión + tarjeta; ciudadano = datos mínimos).
 *
 * Si la cuenta requiere verificación pasa a la pantalla de verificación de correo;
 * si no, muestra el mensaje del servidor y cierra.
 */
class RegistroActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegistroBinding
    private lateinit var repo: AppRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        repo = AppRepository(this)

        // The profession and card fields are visible only while the engineer radio is checked. The
        // two values are still read and sent for both roles.
        binding.radioRol.setOnCheckedChangeListener { _, checkedId ->
            binding.camposIngeniero.visibility =
                if (checkedId == R.id.radioIngeniero) View.VISIBLE else View.GONE
        }

        binding.btnRegistro.setOnClickListener { intentarRegistro() }
    }

    private fun intentarRegistro() {
        val nombre = binding.inputNombre.text.toString().trim()
        val email = binding.inputEmail.text.toString().trim()
        val telefono = binding.inputTelefono.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces count toward the
        // six-character minimum and are sent as typed.
        val password = binding.inputPassword.text.toString()
        val esIngeniero = binding.radioIngeniero.isChecked
        val rol = if (esIngeniero) "ingeniero" else "ciudadano"
        val profesion = binding.inputProfesion.text.toString().trim()
        val tarjeta = binding.inputTarjeta.text.toString().trim()

        // Clears any earlier error so an old message never stays on screen next to a new attempt.
        ocultarError()

        if (nombre.isBlank() || email.isBlank() || password.length < 6) {
            mostrarError("Completa nombre, correo y una contraseña de al menos 6 caracteres.")
            return
        }

        // CANDADO en el cliente: solo cuentas de Gmail.
        if (!email.lowercase().endsWith("@gmail.com")) {
            mostrarError("Debes registrarte con un correo de Gmail (@gmail.com).")
            return
        }

        // Disabling the button while loading stops a second tap from starting a duplicate
        // registration during the request.
        mostrarCargando(true)
        lifecycleScope.launch {
            val resultado = repo.registro(nombre, email, password, rol, profesion, tarjeta, telefono)
            // The spinner is hidden before branching, so it is reset on both success and failure.
            mostrarCargando(false)

            when (resultado) {
                is Resultado.Exito -> {
                    val r = resultado.datos
                    if (r.requiereVerificacion) {
                        // Ir a la pantalla de verificación de correo.
                        if (!r.correoEnviado) {
                            Toast.makeText(
                                this@RegistroActivity,
                                "Tu cuenta se creó, pero hubo un problema enviando el correo. " +
                                    "Podrás reenviar el código en la siguiente pantalla.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        val intent = Intent(this@RegistroActivity, VerificarCorreoActivity::class.java)
                        // Passes the email returned by the server, not the typed value, under the
                        // "email" extra key.
                        intent.putExtra("email", r.email)
                        startActivity(intent)
                        // Finishing removes the registration screen, so Back from verification
                        // does not return to this form.
                        finish()
                    } else {
                        Toast.makeText(this@RegistroActivity, r.mensaje, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
                is Resultado.Fallo -> mostrarError(resultado.mensaje)
            }
        }
    }

    private fun mostrarCargando(cargando: Boolean) {
        binding.progressRegistro.visibility = if (cargando) View.VISIBLE else View.GONE
        binding.btnRegistro.isEnabled = !cargando
    }

    private fun mostrarError(mensaje: String) {
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }

    private fun ocultarError() {
        binding.txtError.visibility = View.GONE
    }
}
