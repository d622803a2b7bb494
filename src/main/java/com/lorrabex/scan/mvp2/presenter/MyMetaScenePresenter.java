/*
 * Declares an empty presenter class with no fields, methods or superclass beyond Object.
 */
package com.lorrabex.scan.mvp2.presenter;

public class MyMetaScenePresenter {
}
