package co.edu.velnera.geosismo.captura.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * Utilidades para crear archivos de evidencia (fotos) y generar Uris compartibles con la cámara.
 */
object FileUtil {

    /** Carpeta donde se guardan las fotos de evidencia. */
    fun carpetaEvidencias(context: Context): File {
        val carpeta = File(context.getExternalFilesDir(null), "fotos_evidencia")
        if (!carpeta.exists()) carpeta.mkdirs()
        return carpeta
    }

    /** Crea un archivo nuevo para que la cámara escriba la foto. */
    fun crearArchivoParaCamara(context: Context): File {
        // The name has one-second resolution, so two captures in the same second map to the same
        // file.
        val marca = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File(carpetaEvidencias(context), "GEO_$marca.jpg")
    }

    /** Uri compartible (FileProvider) para el intent de la cámara. */
    fun uriParaArchivo(context: Context, file: File): Uri {
        // This authority must equal the one declared for the FileProvider, or getUriForFile
        // throws.
        val autoridad = "${context.packageName}.fileprovider"
        return FileProvider.getUriForFile(context, autoridad, file)
    }

    /**
     * Copia una foto elegida desde la galería a la carpeta de evidencias.
     * Devuelve el archivo nuevo o null si algo falla.
     */
    fun copiarDesdeUri(context: Context, uri: Uri): File? {
        return try {
            val marca = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val tipo = context.contentResolver.getType(uri)
            val extension = when {
                // The MIME subtype becomes the extension, for example "image/jpeg" gives "jpeg",
                // which mimeTypeDeArchivo maps back.
                tipo != null -> tipo.substringAfterLast("/")  // "jpeg", "png", ...
                else -> "jpg"
            }
            // createTempFile adds a unique number, so several images picked at once (same second)
            // don't overwrite each other.
            val destino = File.createTempFile("GEO_${marca}_", ".$extension", carpetaEvidencias(context))
            // When the resolver gives no stream, nothing is copied and the new empty file is returned.
            context.contentResolver.openInputStream(uri)?.use { entrada ->
                destino.outputStream().use { salida -> entrada.copyTo(salida) }
            }
            destino
        } catch (e: Exception) {
            null
        }
    }

    /** Tipo MIME de un archivo local según su extensión (por defecto JPEG). */
    fun mimeTypeDeArchivo(context: Context, file: File): String {
        // Unknown extensions fall back to image/jpeg.
        val extension = file.extension.lowercase()
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            "mp4" -> "video/mp4"
            "mov" -> "video/quicktime"
            else -> "image/jpeg"
        }
    }

    // Compresión de fotos
    //
    // Esta función reduce el tamaño de la imagen (1600 px en el lado mayor,
    // calidad JPEG 82 %).

    /** Lado máximo (en píxeles) tras compresión. */
    private const val LADO_MAXIMO_PX = 1600

    /** Calidad JPEG final. */
    private const val CALIDAD_JPEG = 82

    /**
     * Comprime una imagen en el disco.
     * Devuelve el archivo (posiblemente otro con sufijo "_c.jpg").
     * Si la imagen no se puede decodificar, la deja igual.
     * Los videos no se tocan.
     */
    fun comprimirSiEsImagen(archivo: File): File {
        val extension = archivo.extension.lowercase()
        // Only these image extensions are recompressed. Videos and any other file come back as
        // they were.
        if (extension !in listOf("jpg", "jpeg", "png", "webp")) return archivo

        return try {
            // 1) Solo leer dimensiones (sin cargar todo el bitmap al RAM todavía)
            val optsLimite = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(archivo.absolutePath, optsLimite)
            val anchoOriginal = optsLimite.outWidth
            val altoOriginal = optsLimite.outHeight
            // A bounds-only decode returns no bitmap. On an undecodable file the sizes stay
            // non-positive, and the file is returned as it was.
            if (anchoOriginal <= 0 || altoOriginal <= 0) return archivo

            // 2) Calcular cuánto reducir con inSampleSize (potencia de 2)
            var inSampleSize = 1
            val ladoMayor = max(anchoOriginal, altoOriginal)
            // Doubles the sample size only while the next power of two still leaves the larger
            // side at or above 1600, so sampling never drops below the target. For 4000 px, 4000/2
            // = 2000 passes and 4000/4 = 1000 stops, giving 2.
            while (ladoMayor / (inSampleSize * 2) >= LADO_MAXIMO_PX) {
                inSampleSize *= 2
            }

            // 3) Decodificar ya con el factor de muestreo aplicado
            val optsReales = BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }
            val bitmapOriginal = BitmapFactory.decodeFile(archivo.absolutePath, optsReales)
                ?: return archivo

            // 4) Ajuste fino al lado máximo (si aún sobra)
            val factor = LADO_MAXIMO_PX.toFloat() / max(bitmapOriginal.width, bitmapOriginal.height)
            // The factor is below 1 only when the decoded larger side exceeds 1600, so small
            // images keep their size and are never enlarged. A 2000x1500 decode becomes 1600x1200.
            val bitmapFinal = if (factor < 1f) {
                val nuevoAncho = (bitmapOriginal.width * factor).toInt().coerceAtLeast(1)
                val nuevoAlto = (bitmapOriginal.height * factor).toInt().coerceAtLeast(1)
                Bitmap.createScaledBitmap(bitmapOriginal, nuevoAncho, nuevoAlto, true)
            } else bitmapOriginal

            // 5) Guardar como JPEG al lado
            val destino = File(archivo.parentFile, archivo.nameWithoutExtension + "_c.jpg")
            // PNG and WebP are also written as JPEG. An input already named X_c.jpg produces
            // X_c_c.jpg.
            val escrito = FileOutputStream(destino).use { out ->
                bitmapFinal.compress(Bitmap.CompressFormat.JPEG, CALIDAD_JPEG, out)
            }

            // 6) Limpiar (los bitmaps ocupan memoria)
            if (bitmapFinal !== bitmapOriginal) bitmapOriginal.recycle()
            bitmapFinal.recycle()

            // A failed encode leaves a broken copy: the copy goes and the original stays.
            if (!escrito) {
                destino.delete()
                return archivo
            }
            // Decoding drops the EXIF data, so the camera's orientation tag is carried over to the
            // copy; without it a portrait photo is stored lying down.
            ExifInterface(archivo.absolutePath).getAttribute(ExifInterface.TAG_ORIENTATION)?.let { orientacion ->
                ExifInterface(destino.absolutePath).apply {
                    setAttribute(ExifInterface.TAG_ORIENTATION, orientacion)
                    saveAttributes()
                }
            }

            // 7) Borrar el original sin comprimir — ya no lo necesitamos
            archivo.delete()

            destino
        } catch (e: Exception) {
            archivo
        }
    }

    /**
     * Copia cualquier archivo (foto, PDF, Word, Excel, ZIP...) desde una Uri
     * al directorio de evidencias. A diferencia de copiarDesdeUri, conserva
     * la extensión original del archivo para poder identificar su tipo después.
     */
    fun copiarArchivoGenerico(context: Context, uri: Uri): File? {
        return try {
            // Intentar extraer nombre original del query de la Uri; si no, se usa el MIME
            val nombreOriginal = context.contentResolver.query(uri, null, null, null, null)?.use { c ->
                val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The column index is -1 when the provider does not expose a display name.
                if (idx != -1 && c.moveToFirst()) c.getString(idx) else null
            }

            // Priority is the display name's extension, then the MIME subtype, then "dat".
            // "Informe.PDF" gives "pdf". A name without a dot yields a blank extension, so the
            // MIME type is used.
            val extension = when {
                nombreOriginal != null -> nombreOriginal.substringAfterLast('.', "")
                    .lowercase().ifBlank { null }
                else -> null
            } ?: context.contentResolver.getType(uri)?.substringAfterLast("/") ?: "dat"

            val marca = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val destino = File(carpetaEvidencias(context), "ADJ_$marca.$extension")
            context.contentResolver.openInputStream(uri)?.use { entrada ->
                destino.outputStream().use { salida -> entrada.copyTo(salida) }
            }
            destino
        } catch (e: Exception) { null }
    }
}
