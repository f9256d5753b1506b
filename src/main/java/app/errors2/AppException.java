/*
 * Defines an abstract checked exception base with no members of its own.
 */
package app.errors2;

public abstract class AppException extends Exception {}
