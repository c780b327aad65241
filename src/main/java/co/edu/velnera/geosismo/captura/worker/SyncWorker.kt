package co.edu.velnera.geosismo.captura.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository

/**
 * Trabajo en segundo plano que sube las fotos de la cola local
 * (EvidenceRepository.sincronizarPendientes).
 */
class SyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val (_, fallidas) = EvidenceRepository(applicationContext).sincronizarPendientes()
        // Si alguna falló se reintenta más tarde, pero solo unas pocas veces: un código que no
        // existe en el servidor fallaría siempre. Después queda en ERROR hasta la próxima
        // sincronización (nueva captura, vuelta de la conexión o reintento del usuario).
        return if (fallidas > 0 && runAttemptCount < MAX_REINTENTOS) Result.retry() else Result.success()
    }

    companion object {
        private const val NOMBRE = "sincronizar_evidencias"
        private const val MAX_REINTENTOS = 3

        /**
         * Encola una sincronización que corre cuando haya internet. APPEND_OR_REPLACE deja la
         * nueva detrás de la que esté corriendo, así una captura guardada durante una
         * sincronización también se sube.
         */
        fun encolar(context: Context) {
            val peticion = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(NOMBRE, ExistingWorkPolicy.APPEND_OR_REPLACE, peticion)
        }

        /**
         * Sincroniza ya, sin esperar condiciones (botón Sincronizar y reintento). Usa el mismo
         * nombre que encolar, así nunca corren dos a la vez sobre la cola: reemplaza la que espere,
         * pero si una está subiendo va detrás de ella, porque cancelarla dejaría su foto en
         * SUBIENDO y se subiría dos veces.
         */
        fun ejecutarAhora(context: Context) {
            val peticion = OneTimeWorkRequestBuilder<SyncWorker>().build()
            val workManager = WorkManager.getInstance(context)
            val subiendo = workManager.getWorkInfosForUniqueWork(NOMBRE).get()
                .any { it.state == WorkInfo.State.RUNNING }
            val politica = if (subiendo) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.REPLACE
            workManager.enqueueUniqueWork(NOMBRE, politica, peticion)
        }
    }
}
