/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.bralelor.camera.library.connection;

public class ResponseParseException extends Exception {

    public ResponseParseException(String message) {
        super(message);
    }
}
