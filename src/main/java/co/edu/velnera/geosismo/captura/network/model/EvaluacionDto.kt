/*
 * Holds one damage evaluation: level, colour class, notes, habitability, date and engineer.
 */
package co.edu.velnera.geosismo.captura.network.model

/**
 * Only recomendacion is nullable, defaulting to null.
 */
data class EvaluacionDto(
    val id: Int,
    val nivel_dano: String,
    val color_clasificacion: String,
    val observaciones: String,
    val recomendacion: String? = null,
    val habitable: String,
    val fecha: String,
    val ingeniero: String,
)
