/*
 * Describes one evidence item: its type, file path, optional description and creation time.
 */
package co.edu.velnera.geosismo.captura.network.model

data class EvidenciaDto(
    val id: Int,
    val tipo: String,
    val ruta_archivo: String,
    val descripcion: String? = null,
    val created_at: String,
)
