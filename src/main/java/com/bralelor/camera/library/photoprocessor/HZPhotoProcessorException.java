/*
 * A checked exception that carries only a message.
 */
package com.bralelor.camera.library.photoprocessor;

public class HZPhotoProcessorException extends Exception {

    public HZPhotoProcessorException(String message) {
        super(message);
    }
}
