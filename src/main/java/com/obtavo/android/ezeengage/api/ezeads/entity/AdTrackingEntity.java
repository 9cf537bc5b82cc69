/*
 * Holds the three tracking strings that AdResponse copies from an ad's _paq.push call.
 */
package com.obtavo.android.ezeengage.api.ezeads.entity;

public class AdTrackingEntity {
  public String contentName;
  public String contentPiece;
  public String actionName;

  /**
   * Fields stay null when the push array had fewer than four entries, so the entity is then
   * invalid.
   */
  public boolean isValid() {
    return contentName != null && !contentName.isEmpty() &&
            contentPiece != null && !contentPiece.isEmpty() &&
            actionName != null && !actionName.isEmpty();
  }

  @Override
  public String toString() {
    return "AdTrackingEntity{" +
            "contentName='" + contentName + '\'' +
            ", contentPiece='" + contentPiece + '\'' +
            ", actionName='" + actionName + '\'' +
            '}';
  }
}
