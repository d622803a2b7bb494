package com.lorrabex.scan.retrofit.response;

/**
 * A scene of the project the work was made from (guest/model/{uid}/preScenes).
 */
public class PreSceneBean {
}
