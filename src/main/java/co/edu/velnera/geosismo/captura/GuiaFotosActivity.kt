package co.edu.velnera.geosismo.captura

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.edu.velnera.geosismo.captura.databinding.ActivityGuiaFotosBinding

/**
 * Guía ilustrada para tomar las fotos de evidencia.
 * El extra "tipo" elige la guía: "ciudadana", "ingeniero" o "danos".
 * Sin tipo, o con uno desconocido, se muestra la guía ciudadana.
 */
class GuiaFotosActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGuiaFotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val imagen = when (intent.getStringExtra("tipo")) {
            "ingeniero" -> R.drawable.guia_ingeniero
            "danos" -> R.drawable.guia_danos
            else -> R.drawable.guia_ciudadana
        }
        binding.imgGuia.setImageResource(imagen)
    }
}
