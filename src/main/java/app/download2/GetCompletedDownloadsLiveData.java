/*
 * Coroutine body that returns the download DAO's query result for all completed downloads, using
 * the database singleton for the captured context. create makes a fresh instance bound to a new
 * completion, and invoke runs it at once. invokeSuspend rethrows a failed resume value first and
 * otherwise returns the result without suspending.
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

public final class GetCompletedDownloadsLiveData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public GetCompletedDownloadsLiveData(Context $context, Continuation $completion) {
        super(2, $completion);
        this.context = $context;
    }

    @Override
    public final  Continuation create(Object value, Continuation completion) {
        return (Continuation) (new GetCompletedDownloadsLiveData(this.context, completion));
    }

    @Override
    public final Object invoke(Object p1,  Object p2) {
        return ((GetCompletedDownloadsLiveData) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The context is the only state carried between create and this call, so every run opens
        // the same singleton database.
        return ((DownloadDaoImpl) MyDatabase.Companion.getInstance(this.context).downloadDao()).getAllDownloadsCompletedAsLiveData();
    }
}
