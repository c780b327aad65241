/*
 * Lets a user apply as a volunteer engineer. The role saved in SessionManager decides which view
 * onCreate shows. Ingeniero or admin users see only a status message, and the apply button is
 * never wired. Other users fill in the form, and postular sends it through AppRepository inside
 * lifecycleScope. On success, postular writes the new role and a pending state into the session,
 * so the next opening of this screen takes the status branch.
 */
package co.edu.velnera.geosismo.captura

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityVoluntarioBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import kotlinx.coroutines.launch

/**
 * Postularse como ingeniero voluntario.
 *
 * Si el usuario ya es ingeniero o admin, se muestra su estado y el formulario
 * queda oculto.
 */
class VoluntarioActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVoluntarioBinding
    private lateinit var repo: AppRepository
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoluntarioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        repo = AppRepository(this)
        session = SessionManager(this)

        val rol = session.rolUsuario
        // The early return below skips setting the click listener, so for these roles btnPostular
        // does nothing even if it were visible.
        if (rol == "ingeniero" || rol == "admin") {
            binding.formVoluntario.visibility = View.GONE
            // Only the exact value "aprobado" counts as approved. Any other value, including null,
            // shows the pending-approval string.
            binding.txtEstado.text = if (session.estadoVoluntario == "aprobado") {
                "✅ Ya eres ingeniero voluntario aprobado. Entra al Panel de Ingeniero desde el inicio."
            } else {
                getString(R.string.ingeniero_pendiente_aprobacion)
            }
            binding.txtEstado.visibility = View.VISIBLE
            return
        }

        binding.btnPostular.setOnClickListener { postular() }
    }

    private fun postular() {
        val profesion = binding.inputProfesion.text.toString().trim()
        val tarjeta = binding.inputTarjeta.text.toString().trim()
        val telefono = binding.inputTelefono.text.toString().trim()
        binding.txtError.visibility = View.GONE

        // Only the profession is required. The card and phone fields may be empty and are sent as
        // empty strings.
        if (profesion.isBlank()) {
            binding.txtError.text = "Indica tu profesión o área de estudio."
            binding.txtError.visibility = View.VISIBLE
            return
        }

        // Showing progress and disabling the button keeps a second request from starting while one
        // is in flight. Both are reset after either outcome.
        binding.progressVoluntario.visibility = View.VISIBLE
        binding.btnPostular.isEnabled = false
        lifecycleScope.launch {
            when (val res = repo.postularVoluntario(profesion, tarjeta, telefono)) {
                is Resultado.Exito -> {
                    // La postulación queda pendiente de aprobación.
                    session.rolUsuario = "ingeniero"
                    session.estadoVoluntario = "pendiente"
                    binding.formVoluntario.visibility = View.GONE
                    binding.txtEstado.text = res.datos
                    binding.txtEstado.visibility = View.VISIBLE
                }
                is Resultado.Fallo -> {
                    binding.txtError.text = res.mensaje
                    binding.txtError.visibility = View.VISIBLE
                }
            }
            binding.progressVoluntario.visibility = View.GONE
            binding.btnPostular.isEnabled = true
        }
    }
}
