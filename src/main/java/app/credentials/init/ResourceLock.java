/*
 * Pairs a ReentrantLock with a plain holdCount integer field.
 */
package app.credentials.init;

import java.util.concurrent.locks.ReentrantLock;

public final class ResourceLock {
   public int holdCount;
   public final ReentrantLock lock = new ReentrantLock();
}
