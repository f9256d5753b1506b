/*
 * Coroutine body that counts download rows newer than a cutoff of $validDays days before now,
 * using the download DAO of the database singleton. create copies the captured day count and
 * context into a new instance for a new completion, and invoke builds that instance and runs
 * invokeSuspend once. invokeSuspend never suspends and returns the DAO result directly.
 */
package app.download2;

import android.content.Context;

import app.persistence.dao.DownloadDaoImpl;

import com.garreno.persistence.repository.local.MyDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CountValidDownloads extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int $validDays;

      public CountValidDownloads(int $validDays, Context $context,  Continuation $completion) {
         super(2, $completion);
          this.context = $context;
          this.$validDays = $validDays;
      }

      @Override
      public final  Continuation create(Object value, Continuation completion) {
         return (Continuation)(new CountValidDownloads(this.$validDays, this.context, completion));
      }

      @Override
      public final Object invoke(Object p1,  Object p2) {
         return ((CountValidDownloads)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend( Object $result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failed resume value is rethrown here, before any query runs.
         ResultKt.throwOnFailure($result);
         long days = (long)this.$validDays;
         // Cutoff in epoch milliseconds; for example $validDays 7 gives now minus 604,800,000 ms.
         // Because days is a long, the product is computed in long and cannot overflow int for
         // large day counts.
         long timeLimit = System.currentTimeMillis() - days * 24L * 60L * 60L * 1000L;
         return ((DownloadDaoImpl) MyDatabase.Companion.getInstance(this.context).downloadDao()).getValidDownloadsCount(timeLimit);
      }
}
