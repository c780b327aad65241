/*
 * Holds a fixed, ordered list of code and label pairs and maps a code back to its label.
 */
package co.edu.velnera.geosismo.captura.util

/**
 * Catálogo fijo de elementos estructurales: pares (código, etiqueta).
 */
object ElementosEstructurales {

    val LISTA: List<Pair<String, String>> = listOf(
        "" to "Elige un elemento",
        "vigas" to "Vigas",
        "columnas" to "Columnas",
        "muros" to "Muros",
        "fachada" to "Fachada",
        "cubierta" to "Cubierta"
    )

    /**
     * A null or unmatched code yields the fallback label; with duplicate codes the first pair
     * wins.
     */
    fun etiquetaDe(codigo: String?): String =
        LISTA.firstOrNull { it.first == codigo }?.second ?: "Sin clasificar"
}
