package com.lorrabex.scan.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * This clears the pending settings listener when the activity is destroyed, so the singleton does
 * not keep it.
 */
class LocationHelperV2$1$1 implements LifecycleObserver {
   final LocationHelperV2$1 this$1;

   LocationHelperV2$1$1(LocationHelperV2$1 callback) {
      this.this$1 = callback;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   private void destroy() {
      this.this$1.this$0.smartListener = null;
   }
}
