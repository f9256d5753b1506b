/*
 * One suspending step that takes a continuation and returns an Object.
 */
package player.coroutines;

public interface SuspendStep {
    Object process(rf.e_2 continuation);
}
