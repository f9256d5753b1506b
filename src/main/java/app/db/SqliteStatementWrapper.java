/*
 * Adapts an Android SQLiteStatement to the J4.j_2 interface. The statement goes both to the K4.l
 * superclass and into a typed field. Each interface method forwards straight to the matching
 * SQLiteStatement call, and its results and exceptions pass through unchanged.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import J4.j_2;

public final class SqliteStatementWrapper extends K4.l implements j_2 {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override // J4.j_2
    public final void execute() {
        this.statement.execute();
    }

    @Override // J4.j_2
    public final long executeInsert() {
        // Android returns the new row ID, or -1 if the insert fails.
        return this.statement.executeInsert();
    }

    @Override // J4.j_2
    public final int executeUpdateDelete() {
        // The result is the number of rows that the UPDATE or DELETE changed.
        return this.statement.executeUpdateDelete();
    }

    @Override // J4.j_2
    public final long simpleQueryForLong() {
        // Android throws SQLiteDoneException when the query yields no rows.
        return this.statement.simpleQueryForLong();
    }

    @Override // J4.j_2
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
