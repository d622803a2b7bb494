package com.lorrabex.scan.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lorrabex.scan.dialog.AlpcerDialogs;

import java.lang.ref.WeakReference;

class LocationHelperV2$2 implements AlpcerDialogs.FullCallback {
    final LocationHelperV2 this$0;
    final LocationHelperV2.SmartRequestPermissionsListener val$listener;
    final WeakReference val$fragmentRef;

   LocationHelperV2$2( LocationHelperV2 helper, WeakReference fragmentRef, LocationHelperV2.SmartRequestPermissionsListener listener) {
      this.this$0 = helper;
      this.val$fragmentRef = fragmentRef;
      this.val$listener = listener;
   }

   public void onConfirmClick() {
      // If the fragment has already been collected, nothing happens and neither callback fires.
      Fragment fragment = (Fragment)this.val$fragmentRef.get();
      if (fragment != null) {
         fragment.getLifecycle().addObserver(new LocationHelperV2$2$1(this));
         // The listener is stored on the singleton so that onActivityResult can report the result
         // after returning from settings.
         this.this$0.smartListener = this.val$listener;
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         Uri uri = Uri.parse("package:" + fragment.getContext().getPackageName());
         intent.setData(uri);
         // This starts settings from the fragment with request code 136, which equals
         // REQUEST_CODE_OPEN_PERMISSIONS.
         fragment.startActivityForResult(intent, 136);
      }

   }

   public void onCancelClick() {
      if (this.val$listener != null) {
         this.val$listener.onRefused();
      }

   }
}
