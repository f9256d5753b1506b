/*
 * Builds a DAO implementation for the given database on each invoke. Kind 0 gives
 * DownloadDao_Impl, 1 gives AttachmentDao_Impl, and any other value gives LessonDetailDao_Impl.
 * Nothing is cached, so every call returns a new object.
 */
package app.persistence.dao;

import com.garreno.persistence.repository.local.MyDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0<Object> {
    // 0: downloads, 1: attachments, otherwise: lesson details
    public final int kind;
    /**
     * Passed unchanged to each DAO constructor, so every DAO built by one provider works on the
     * same database.
     */
    public final MyDatabase_Impl database;

    public DaoProvider(MyDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        MyDatabase_Impl owner = this.database;
        switch(this.kind) {
            case 0:
                int index = MyDatabase_Impl.defaultIndex;
                return new DownloadDao_Impl(owner);
            case 1:
                index = MyDatabase_Impl.defaultIndex;
                return new AttachmentDao_Impl(owner);
            default:
                index = MyDatabase_Impl.defaultIndex;
                return new LessonDetailDao_Impl(owner);
        }
    }
}
