/*
 * Start menu that turns eleven cards into launchers for other screens and adds an options menu
 * with a settings entry. onCreate inflates the binding, makes its toolbar the action bar, then
 * wires every card through abrirAlTocar. The options menu is inflated from menu_main and its taps
 * are routed in onOptionsItemSelected.
 */
package co.edu.velnera.geosismo.captura

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.edu.velnera.geosismo.captura.databinding.ActivityHomeBinding

/**
 * Menú de inicio: cada tarjeta abre una pantalla de la app.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener can run; every card and the toolbar come from it.
     */
    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must become the action bar, or the menu from onCreateOptionsMenu would have
        // nowhere to appear.
        setSupportActionBar(binding.toolbar)

        abrirAlTocar(binding.cardReportar, ReportarActivity::class.java)
        abrirAlTocar(binding.cardEvidencia, MainActivity::class.java)
        abrirAlTocar(binding.cardMapa, MapaActivity::class.java)
        abrirAlTocar(binding.cardMisReportes, MisReportesActivity::class.java)
        abrirAlTocar(binding.cardMisEvidencias, MisEvidenciasActivity::class.java)
        abrirAlTocar(binding.cardDashboard, DashboardActivity::class.java)
        abrirAlTocar(binding.cardVoluntario, VoluntarioActivity::class.java)
        abrirAlTocar(binding.cardIngeniero, IngenieroActivity::class.java)
        abrirAlTocar(binding.cardGuiaTecnica, GuiaTecnicaActivity::class.java)
        abrirAlTocar(binding.cardContactar, ContactarActivity::class.java)
        abrirAlTocar(binding.cardCreditos, CreditosActivity::class.java)
    }

    /** Al tocar la tarjeta se abre la pantalla indicada. */
    private fun abrirAlTocar(tarjeta: View, pantalla: Class<out Activity>) {
        // The target class is fixed when the listener is attached, and each tap builds a new
        // explicit Intent.
        tarjeta.setOnClickListener { startActivity(Intent(this, pantalla)) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true is what makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only menuAjustes is handled here; any other item falls through to the superclass, so its
        // default handling and return value still apply.
        return when (item.itemId) {
            R.id.menuAjustes -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
