/*
 * Ad kinds; toString gives the stored name, which RequestGet sends as the type header.
 */
package com.obtavo.android.ezeengage.api.ezeads.entity;

public enum AdType {
  VIDEO("VIDEO"),
  IMAGE("IMAGE"),
  GIFIMAGE("GIFIMAGE"),
  QUESTIONNAIRE("QUESTIONNAIRE");

  private String adTypeName;

  AdType(String adTypeName){
    this.adTypeName = adTypeName;
  }

  @Override
  public String toString() {
    return adTypeName;
  }
}
