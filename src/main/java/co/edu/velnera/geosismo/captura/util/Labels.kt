package co.edu.velnera.geosismo.captura.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Textos legibles y colores para mostrar en la interfaz
 * (los códigos vienen en snake_case: nuevo, en_revision...).
 */
object Labels {

    /**
     * Keys are the snake_case codes. Looking up an unknown code returns null.
     */
    val ESTADO = mapOf(
        "nuevo" to "Nuevo",
        "en_revision" to "En revisión",
        "evaluado" to "Evaluado",
        "cerrado" to "Cerrado",
    )

    val URGENCIA = mapOf(
        "bajo" to "Bajo",
        "medio" to "Medio",
        "alto" to "Alto",
        "critico" to "Crítico",
    )

    val TIPO_DANO = mapOf(
        "estructural" to "Estructural",
        "no_estructural" to "No estructural",
        "deslizamiento" to "Deslizamiento",
        "incendio" to "Incendio",
        "otro" to "Otro",
    )

    /** Color (hex) según la urgencia. */
    fun colorUrgencia(urgencia: String): String = when (urgencia) {
        "bajo" -> "#3F9142"
        "medio" -> "#D8A521"
        "alto" -> "#C94A3C"
        "critico" -> "#8F1F14"
        else -> "#4B5361"
    }

    /** Convierte una fecha "yyyy-MM-dd HH:mm:ss" en el formato corto "d MMM yyyy" (legible). */
    fun fechaCorta(fechaSql: String): String {
        return try {
            // The input is all digits, but it is parsed with the device locale. The output uses
            // Spanish (Colombia) month abbreviations.
            val entrada = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val salida = SimpleDateFormat("d MMM yyyy", Locale("es", "CO"))
            // Unparseable input is returned unchanged instead of failing.
            entrada.parse(fechaSql)?.let { salida.format(it) } ?: fechaSql
        } catch (e: Exception) {
            fechaSql
        }
    }
}
