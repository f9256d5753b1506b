/*
 * Wraps four deferred actions as one no-argument function, chosen by classId, with receiver, first
 * and second as untyped inputs that each case casts to its own types. Id 0 rewrites the list held
 * in one state and stores a string in another. Id 1 ends a cast session and scrolls a community
 * fragment to a post, and id 2 forwards an action and a lesson to MainFragment.handleAction. Any
 * other id records worker progress in the work database inside a single transaction.
 */
package app.challenges.sheet;

import functions.Function0;

import app.compose.runtime.MutableState;

import app.community.ActionHost;

import loading.LoadState;
import loading.ProgressData;
import loading.WorkLogger;

import androidx.fragment.app.I_2;
import androidx.work.impl.WorkDatabase;

import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.community.CommunityFragment;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;
import com.google.android.gms.cast.framework.CastContext;

import storage.ProgressDao;
import storage.ScheduledStateDao;
import storage.WorkProgress;
import storage.WorkSpec;

import progress.ProgressUpdater;

import java.util.List;
import java.util.UUID;

import lang.Unit;

import util.CollectionUtils;

import app.cast.CastUtils;

import app.scrolling.ScrollHelper;

public final class DeferredAction implements Function0 {
    // Selects which deferred action this instance runs.
    public final int classId;
    public final Object receiver;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a receiver, first or second of the wrong type for the id fails only
     * when invoke runs, with a ClassCastException.
     */
    public DeferredAction(Object receiver, Object first, Object second, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The list state in first is replaced before the string state in second receives
                // the receiver, and both writes happen on every call.
                MutableState mutableState = (MutableState) this.first;
                mutableState.setValue(CollectionUtils.transformList((List) mutableState.getValue()));
                ((MutableState) this.second).setValue((String) this.receiver);
                return Unit.INSTANCE;
            case 1:
                MainFragment mainFragment = (MainFragment) this.receiver;
                CastContext castContext = mainFragment.castContext;
                // A null castContext just skips ending the session; the scroll step below still
                // runs.
                if (castContext != null) {
                    CastUtils.endSession(castContext);
                }
                I_2 fragment = (I_2) this.first;
                // Only a CommunityFragment is scrolled, to the post held in second; for any other
                // fragment the call does nothing further.
                if (fragment instanceof CommunityFragment) {
                    ScrollHelper.scrollToPost((ActionHost) fragment, 0, (Post) this.second, true, 4);
                }
                return Unit.INSTANCE;
            case 2:
                Action action = (Action) this.first;
                Lesson lesson = (Lesson) this.second;
                MainFragment.handleAction((MainFragment) this.receiver, action, null, lesson, false, 10);
                return Unit.INSTANCE;
            default:
                ProgressUpdater progressUpdater = (ProgressUpdater) this.receiver;
                progressUpdater.getClass();
                UUID uuid = (UUID) this.first;
                // The string form of the UUID in first is the key used to look up the WorkSpec.
                String workSpecId = uuid.toString();
                WorkLogger workLogger = WorkLogger.getInstance();
                String id = String.valueOf(uuid);
                ProgressData progressData = (ProgressData) this.second;
                String message = "Updating progress for " + id + " (" + progressData + ")";
                String tag = ProgressUpdater.TAG;
                workLogger.info(tag, message);
                WorkDatabase workDatabase = progressUpdater.workDatabase;
                // The lookup, the state check and the progress insert share one transaction, so
                // the row is written against the state that was read.
                workDatabase.beginTransaction();
                try {
                    WorkSpec workSpec = ((ScheduledStateDao) workDatabase.workSpecDao()).getWorkSpec(workSpecId);
                    // When no WorkSpec exists for the id, the thrown IllegalStateException reaches
                    // the catch, which logs it, ends the transaction without marking it
                    // successful, and rethrows.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the work is RUNNING; in any other state only a
                    // warning is logged, but the transaction is still marked successful.
                    if (workSpec.state == LoadState.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(workSpecId, progressData);
                        ((ProgressDao) workDatabase.workProgressDao()).insert(workProgress);
                    } else {
                        WorkLogger.getInstance().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    try {
                        WorkLogger.getInstance().error(tag, "Error updating Worker progress", th);
                        throw th;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
                // On the normal path, endTransaction follows setTransactionSuccessful, so the work
                // is committed; unlike the other cases, this one returns null.
                workDatabase.endTransaction();
                return null;
        }
    }
}
