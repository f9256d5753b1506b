/*
 * Coroutine body that fetches the completed downloads for one product id from the download DAO of
 * the database singleton. create copies the captured id and context onto a new completion, and
 * invoke creates that copy and runs invokeSuspend with Unit, so each call works on its own
 * instance. invokeSuspend has no suspension point: it rethrows a failed resume value and otherwise
 * returns the DAO result as is.
 */
package app.download2;

import android.content.Context;

import app.persistence.dao.DownloadDao;
import app.persistence.dao.DownloadDaoImpl;

import com.garreno.persistence.repository.local.MyDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetCompletedDownloadsByProductLiveData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int productId;

      public GetCompletedDownloadsByProductLiveData(int $id, Context $context,  Continuation $completion) {
         super(2, $completion);
          this.context = $context;
          this.productId = $id;
      }

      @Override
      public final  Continuation create(Object value,  Continuation completion) {
         return (Continuation)(new GetCompletedDownloadsByProductLiveData(this.productId, this.context, completion));
      }

      @Override
      public final Object invoke(Object p1,  Object p2) {
         return ((GetCompletedDownloadsByProductLiveData)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend( Object $result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure($result);
         DownloadDao dao = MyDatabase.Companion.getInstance(this.context).downloadDao();
         // The cast requires the database to hand back a DownloadDaoImpl; any other DownloadDao
         // type fails here with ClassCastException.
         return ((DownloadDaoImpl) dao).getAllDownloadsCompletedByProduct(this.productId);
      }
}
