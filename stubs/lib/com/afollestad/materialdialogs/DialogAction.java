// Stand-in for material-dialogs 0.9.x DialogAction (com.afollestad.materialdialogs), written from this app's callers.
package com.afollestad.materialdialogs;

/** The dialog button a callback was fired for. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
