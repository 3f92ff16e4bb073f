/*
 * Reports whether a service named MusicService in the app's own package is currently running.
 */
package com.ralrelio.naturesounds.util;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtilities {
	
	
      public static boolean MusicServiceRunning(Context context) {
          ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
          
          // Only a service class placed directly in the package named by getPackageName() can
          // match.
          String serviceClassName = context.getPackageName() + ".MusicService";
             
          // Integer.MAX_VALUE requests every running service the platform reports.
          for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
              if (serviceClassName.equals(service.service.getClassName())) {
                  return true;
              }
          }
          return false;
      }
}
