/*
 * Shows the credits layout and closes the screen when the toolbar's navigation button is pressed;
 * it keeps no state and loads no data.
 */
package co.edu.velnera.geosismo.captura

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.edu.velnera.geosismo.captura.databinding.ActivityCreditosBinding

/** Pantalla sencilla con los créditos. */
class CreditosActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCreditosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
