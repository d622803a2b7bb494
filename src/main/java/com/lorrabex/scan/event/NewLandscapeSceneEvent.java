package com.lorrabex.scan.event;

/**
 * Holds only the path of the new scene file.
 */
public class NewLandscapeSceneEvent {
    public String filepath;

    public NewLandscapeSceneEvent(String filepath) {
        this.filepath = filepath;
    }
}
