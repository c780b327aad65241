/*
 * Lets the user activate their account by entering the code sent to the email that arrives as the
 * "email" Intent extra. onCreate builds the screen and wires two buttons. The verify button checks
 * the code's length, then asks AppRepository to verify it inside lifecycleScope and opens
 * LoginActivity on success. The resend button asks the repository for a new code. Each outcome is
 * shown through mostrarError or mostrarExito, and only one of the two messages is visible at a
 * time.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.databinding.ActivityVerificarCorreoBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import kotlinx.coroutines.launch

/**
 * El usuario digita el código de 6 dígitos que le llegó al correo para
 * activar su cuenta. Si la verificación es correcta, se pasa al login.
 */
class VerificarCorreoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVerificarCorreoBinding
    private lateinit var repo: AppRepository
    private lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificarCorreoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repo = AppRepository(this)

        // A missing extra becomes an empty string, not null. The same value is shown in the
        // instructions and sent by both verificar and reenviar.
        email = intent.getStringExtra("email").orEmpty()
        binding.txtInstrucciones.text = "Te enviamos un código de 6 dígitos a $email. " +
            "Tienes 1 hora para digitarlo aquí y activar tu cuenta."

        binding.btnVerificar.setOnClickListener { verificar() }
        binding.btnReenviar.setOnClickListener { reenviar() }
    }

    private fun verificar() {
        val codigo = binding.inputCodigo.text.toString().trim()
        ocultarMensajes()

        // Only the length is checked, not whether the characters are digits. "12345" is rejected
        // here without calling the repository, but "abcdef" passes.
        if (codigo.length != 6) {
            mostrarError("El código tiene 6 dígitos."); return
        }

        // The button stays disabled until the result arrives, so repeated taps cannot start a
        // second verification. Resend has no such guard.
        mostrarCargando(true)
        lifecycleScope.launch {
            val resultado = repo.verificarCorreo(email, codigo)
            mostrarCargando(false)
            when (resultado) {
                is Resultado.Exito -> {
                    Toast.makeText(
                        this@VerificarCorreoActivity, resultado.datos, Toast.LENGTH_LONG
                    ).show()
                    // Vamos al login para iniciar sesión.
                    startActivity(Intent(this@VerificarCorreoActivity, LoginActivity::class.java))
                    // finish() removes this screen, so pressing back from the login does not
                    // return to code entry.
                    finish()
                }
                is Resultado.Fallo -> {
                    mostrarError(resultado.mensaje)
                }
            }
        }
    }

    private fun reenviar() {
        ocultarMensajes()
        lifecycleScope.launch {
            when (val resultado = repo.reenviarCodigo(email)) {
                is Resultado.Exito -> mostrarExito(resultado.datos)
                is Resultado.Fallo -> mostrarError(resultado.mensaje)
            }
        }
    }

    private fun mostrarCargando(cargando: Boolean) {
        binding.progressVerificar.visibility = if (cargando) View.VISIBLE else View.GONE
        binding.btnVerificar.isEnabled = !cargando
    }

    /**
     * The success text is hidden first so an error never appears beside an earlier success
     * message. mostrarExito does the reverse.
     */
    private fun mostrarError(mensaje: String) {
        binding.txtExito.visibility = View.GONE
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }

    private fun mostrarExito(mensaje: String) {
        binding.txtError.visibility = View.GONE
        binding.txtExito.text = mensaje
        binding.txtExito.visibility = View.VISIBLE
    }

    private fun ocultarMensajes() {
        binding.txtError.visibility = View.GONE
        binding.txtExito.visibility = View.GONE
    }
}
