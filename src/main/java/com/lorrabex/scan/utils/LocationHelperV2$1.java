package com.lorrabex.scan.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lorrabex.scan.dialog.AlpcerDialogs;

import java.lang.ref.WeakReference;

class LocationHelperV2$1 implements AlpcerDialogs.FullCallback {
    final LocationHelperV2 this$0;
    final LocationHelperV2.SmartRequestPermissionsListener val$listener;
    final WeakReference val$activityRef;

   LocationHelperV2$1( LocationHelperV2 helper, WeakReference activityRef, LocationHelperV2.SmartRequestPermissionsListener listener) {
      this.this$0 = helper;
      this.val$activityRef = activityRef;
      this.val$listener = listener;
   }

   public void onConfirmClick() {
      // If the activity has already been collected, nothing happens and neither callback fires.
      FragmentActivity activity = (FragmentActivity)this.val$activityRef.get();
      if (activity != null) {
         activity.getLifecycle().addObserver(new LocationHelperV2$1$1(this));
         // The listener is stored on the singleton so that onActivityResult can report the result
         // after returning from settings.
         this.this$0.smartListener = this.val$listener;
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         Uri uri = Uri.parse("package:" + activity.getPackageName());
         intent.setData(uri);
         // The request code 136 equals REQUEST_CODE_OPEN_PERMISSIONS, which is 0x88.
         activity.startActivityForResult(intent, 136);
      }

   }

   public void onCancelClick() {
      if (this.val$listener != null) {
         this.val$listener.onRefused();
      }

   }
}
