/*
 * Requests a single runtime permission and shows an explanation screen before the system prompt.
 * The screen appears on the first request, and afterwards only when the system reports that a
 * rationale should be shown. First-request state is kept per permission name in a preferences file
 * held by a static field.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lorrabex.scan.mvp2.ui.activity.PermissionExplanationActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class RxPermissionHelper {

    /**
     * Opened lazily on the first call that needs it and reused by all later calls.
     */
    public static SharedPreferences sp;

    public static Observable<Boolean> requestPermissionWithExplanation(FragmentActivity activity, String permission, String explanationTitle, String explanationText){
        RxPermissions rxPermissions =new RxPermissions(activity);
        boolean isGranted = rxPermissions.isGranted(permission);
        // An already granted permission emits true with no screen and no preference change.
        if(isGranted){return Observable.just(true);}
        if(sp==null){
            sp=activity.getApplicationContext().getSharedPreferences("permission_first_request",Context.MODE_PRIVATE);
        }
        // A permission never seen defaults to a first request; the flag is cleared before
        // prompting, so only one call treats it as first.
        boolean firstRequest = sp.getBoolean(permission, true);
        if(firstRequest){
            sp.edit().putBoolean(permission,false).apply();
            PermissionExplanationActivity.start(activity,explanationTitle,explanationText);
            return rxPermissions.request(permission);
        }else{
            return rxPermissions.shouldShowRequestPermissionRationale(activity,permission)
                    .flatMap(shouldShowRationale->{
                        Log.e("test","shouldShowRationale:"+shouldShowRationale);
                        if(shouldShowRationale){
                            PermissionExplanationActivity.start(activity,explanationTitle,explanationText);
                            return rxPermissions.request(permission);
                        }else{
                            // When no rationale is to be shown after an earlier request, false is
                            // emitted without prompting again.
                            return Observable.just(false);
                        }
                    });
        }
    }

}
