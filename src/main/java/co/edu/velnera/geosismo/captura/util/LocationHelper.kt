package co.edu.velnera.geosismo.captura.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Obtiene la última ubicación conocida del dispositivo (sin dependencias externas).
 */
object LocationHelper {

    /**
     * Only fine location counts. A coarse-only grant returns false.
     */
    fun tienePermiso(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** Devuelve la mejor última ubicación disponible (o null si no hay). */
    fun ultimaUbicacionConocida(context: Context): Location? {
        if (!tienePermiso(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var mejor: Location? = null
        for (proveedor in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            // The permission can be revoked after the check above, so each provider is guarded
            // separately.
            try {
                if (!manager.isProviderEnabled(proveedor)) continue
                val loc = manager.getLastKnownLocation(proveedor) ?: continue
                // A smaller accuracy value means a tighter radius, so the most precise fix wins
                // regardless of its age.
                if (mejor == null || loc.accuracy < mejor.accuracy) mejor = loc
            } catch (e: SecurityException) {
                // Sin permiso real: se ignora este proveedor.
            }
        }
        return mejor
    }
}
