package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityLoginBinding
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import co.edu.velnera.geosismo.captura.repository.ResultadoLogin
import kotlinx.coroutines.launch

/**
 * Inicio de sesión. Valida las credenciales con `EvidenceRepository.login`
 * y solo entra a la app si el inicio de sesión tiene éxito.
 *
 * Si la cuenta requiere verificación de correo, no inicia sesión y abre
 * `VerificarCorreoActivity`.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var session: SessionManager
    private lateinit var repo: EvidenceRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        repo = EvidenceRepository(this)

        // Sin URL configurada se usa la del servidor por defecto.
        if (session.baseUrl.isBlank()) {
            session.baseUrl = "https://api.example/geosismo/"
        }
        // Si ya hay sesión guardada, entra directo sin pedir login de nuevo.
        if (session.estaLogueado) {
            irAHome()
            return
        }

        binding.btnLogin.setOnClickListener { intentarLogin() }
        binding.txtIrRegistro.setOnClickListener {
            startActivity(Intent(this, RegistroActivity::class.java))
        }
    }

    private fun intentarLogin() {
        val email = binding.inputEmail.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces are sent as typed. A password
        // made only of spaces still fails the blank check below.
        val password = binding.inputPassword.text.toString()

        ocultarError()
        if (email.isBlank() || password.isBlank()) {
            mostrarError("Completa correo y contraseña.")
            return
        }

        // Disabling the button blocks repeated taps from starting several login requests at once.
        mostrarCargando(true)
        lifecycleScope.launch {
            val resultado = repo.login(email, password)
            when (resultado) {
                is ResultadoLogin.Exito -> {
                    mostrarCargando(false)
                    irAHome()
                }
                is ResultadoLogin.RequiereVerificacion -> {
                    // This activity is not finished here, so going back from verification returns
                    // to this form.
                    mostrarCargando(false)
                    // No se inicia sesión todavía; se manda a verificar el correo.
                    startActivity(
                        Intent(this@LoginActivity, VerificarCorreoActivity::class.java)
                            .putExtra("email", resultado.email)
                    )
                }
                is ResultadoLogin.Fallo -> {
                    // Re-enables the button so the user can retry.
                    mostrarCargando(false)
                    mostrarError(resultado.mensaje)
                }
            }
        }
    }

    private fun irAHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing removes login from the back stack, so Back from Home does not return to it.
        finish()
    }

    private fun mostrarCargando(cargando: Boolean) {
        binding.progressLogin.visibility = if (cargando) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !cargando
    }

    private fun mostrarError(mensaje: String) {
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }

    private fun ocultarError() {
        binding.txtError.visibility = View.GONE
    }
}
