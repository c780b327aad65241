package co.edu.velnera.geosismo.captura

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.edu.velnera.geosismo.captura.databinding.ActivityGuiaTecnicaBinding

/** Pantalla sencilla con la guía técnica. */
class GuiaTecnicaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGuiaTecnicaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // La flecha del toolbar cierra la pantalla.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
