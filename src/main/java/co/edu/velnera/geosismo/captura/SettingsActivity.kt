/*
 * Shows the signed-in user's name and role and the configured base URL, all read from
 * SessionManager. The logout button disables itself, then runs in order: AppRepository.logout,
 * local session clearing, and a fresh task started on LoginActivity.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivitySettingsBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import kotlinx.coroutines.launch

/**
 * Ajustes: muestra la identidad del usuario conectado, el servidor configurado
 * y un botón para cerrar sesión.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val session = SessionManager(this)
        val repo = AppRepository(this)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // A missing name shows a dash and a missing role shows nothing. For example, an empty
        // session shows "— · ".
        binding.txtUsuario.text = "${session.nombreUsuario ?: "—"} · ${session.rolUsuario ?: ""}"
        binding.txtServidor.text = session.baseUrl

        binding.btnCerrarSesion.setOnClickListener {
            // Disabled before the coroutine starts, so repeated taps cannot launch several
            // logouts.
            binding.btnCerrarSesion.isEnabled = false
            lifecycleScope.launch {
                // Cierra la sesión en el backend…
                repo.logout()
                // …borra la sesión local y volvemos al login.
                session.cerrarSesion()
                // The return value of logout is not read. The local session is cleared and login
                // opens once the call returns.
                val intent = Intent(this@SettingsActivity, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the task, so Back from login cannot reopen
                // screens of the closed session.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
    }
}
