package app.credentials.init;

import app.inset.InsetConstants;
import pool.PoolEntry;

import java.util.ArrayDeque;

public final class EntryPool {
   public final ArrayDeque pool;

   public EntryPool(int mode) {
      switch(mode) {
      case 1:
         // The shared character table is read here; the value itself is unused.
         char[] chars = InsetConstants.CHARS;
         // Mode 1 starts with minimal capacity; every other mode uses ArrayDeque's default.
         this.pool = new ArrayDeque(0);
         break;
      default:
         this.pool = new ArrayDeque();
      }

   }

   /**
    * Clears data and owner so pooled entries keep no stale references; synchronized because
    * ArrayDeque is not thread-safe.
    */
   public synchronized void release(PoolEntry entry) {
      entry.data = null;
      entry.owner = null;
      this.pool.offer(entry);
   }
}
