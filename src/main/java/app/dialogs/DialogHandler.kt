package app.dialogs

/**
 * A LiveData callback that answers an emitted value with a dialog; ObserverAdapter kind 12 wraps
 * one. Only the function shape is used by its callers.
 */
interface DialogHandler : (Any?) -> Any?
