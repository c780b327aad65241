/*
 * Pairs a required integer n with optional estado, nivel_urgencia, tipo_dano and fecha strings.
 */
package co.edu.velnera.geosismo.captura.network.model

data class ConteoDto(
    val estado: String? = null,
    val nivel_urgencia: String? = null,
    val tipo_dano: String? = null,
    val fecha: String? = null,
    val n: Int
)
