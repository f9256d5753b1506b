/*
 * Coroutine body that looks up the download rows for one lesson id through the download DAO of the
 * database singleton. Two paths reach the same DAO query: the static load for direct calls, and
 * the coroutine path. On the coroutine path invoke makes a fresh instance via create and runs
 * invokeSuspend, which never suspends. An instance carries only the lesson id and context, so it
 * holds no result between runs.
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

public final class GetDownloadByLessonIdLiveData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int lessonId;

      /** LiveData of the download rows of [lessonId]; a plain call for callers outside a coroutine body. */
      public static androidx.lifecycle.LiveData load(int lessonId, Context context) {
         return ((DownloadDaoImpl) MyDatabase.Companion.getInstance(context).downloadDao()).getDownloadByLessonIDAsLiveData(lessonId);
      }

      public GetDownloadByLessonIdLiveData(int $id, Context $context,  Continuation $completion) {
         super(2, $completion);
          this.context = $context;
          this.lessonId = $id;
      }

      @Override
      public final  Continuation create(Object value, Continuation completion) {
         return (Continuation)(new GetDownloadByLessonIdLiveData(this.lessonId, this.context, completion));
      }

      @Override
      public final Object invoke(Object p1,  Object p2) {
         // The first argument is cast to CoroutineScope only to fit the call to create, which does
         // not use it.
         return ((GetDownloadByLessonIdLiveData)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend( Object $result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failed resume value is rethrown here, so the query is skipped on failure.
         ResultKt.throwOnFailure($result);
         DownloadDao dao = MyDatabase.Companion.getInstance(this.context).downloadDao();
         return ((DownloadDaoImpl) dao).getDownloadByLessonIDAsLiveData(this.lessonId);
      }
}
