/*
 * Extends PokerAppConfig with Gson-mapped settings for analytics, the push sender, tag manager and
 * portal links, and exposes them through three analytics interfaces.
 */
package com.zenrino.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class WhiteLabelAppConfig extends PokerAppConfig implements IAppsFlyerAppConfig, IGoogleTagManagerConfig, IFabricAppConfig {

   @SerializedName("appsflyer_dev_key")
   String appsflyerDevKey;
   @SerializedName("appsflyer_enabled")
   Boolean appsflyerEnabled;
   @SerializedName("gcm_sender")
   String gcmSenderId;
   @SerializedName("google_tag_manager_id")
   String googleTagManagerId;
   @SerializedName("portal_url")
   private String portalUrl;
   /**
    * Extra portal entries keyed by string; null when the JSON omits them, since the getter returns
    * the field as stored.
    */
   @SerializedName("portal_ex")
   private HashMap<String, String> portalEx;
   @SerializedName("idnow_company_id")
   private String idNowCompanyId;
   @SerializedName("firebase_analytics_enabled")
   Boolean firebaseAnalyticsEnabled;


   public String getPortalUrl() {
      return portalUrl;
   }

   public HashMap<String, String> getPortalEx() {
      return portalEx;
   }

   public String getIdNowCompanyId() {
      return idNowCompanyId;
   }

   @Override
   public String getAppsFlyerDevKey() {
      return appsflyerDevKey;
   }

   /**
    * A missing flag reads as false without changing the stored null, so each call repeats the
    * check.
    */
   @Override
   public Boolean getAppsFlyerEnabled() {
      return appsflyerEnabled != null && appsflyerEnabled  ;
   }

   public String getGcmSenderId() {
      return gcmSenderId;
   }

   @Override
   public String getGoogleTagManagerId() {
      return googleTagManagerId;
   }

   /**
    * Unlike getAppsFlyerEnabled, a null is replaced by false in the field itself on the first
    * call, so later reads see a stored false.
    */
   @Override
   public Boolean isFirebaseAnalyticsEnabled() {
      if (firebaseAnalyticsEnabled == null)
         firebaseAnalyticsEnabled = false;
      return firebaseAnalyticsEnabled;
   }
}
