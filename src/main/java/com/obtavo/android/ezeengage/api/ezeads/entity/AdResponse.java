package com.obtavo.android.ezeengage.api.ezeads.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Fields come from the server JSON through Gson; srcUrl and tracking attributes are filled later
 * by selfUpdate from the HTML in url.
 */
public class AdResponse {

  private static final String TAG = "EZE_AdResponse";

  private String type;
  private String url;

  @SerializedName("site_id")
  private Integer siteId;

  private Integer campaignId;
  private String campaignName;

  // Tracking attributes parsed from the matomo action of the ad
  private AdTrackingEntity adTrackingEntity;
  private Integer duration;

  // Related to additional details about size of the image
  private int width = 0;
  private int height = 0;

  /**
   * 0 means no error; AdsManager sets 1 when the response or its src URL is missing.
   */
  private int errorCode = 0;

  private String redirectUrl;

  // Extracted from the src attribute of the ad tag
  private String srcUrl = null;

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Must run after setType, because the parser is chosen by type. Other types leave srcUrl and
   * tracking untouched.
   */
  public void selfUpdate(){
    // self-update of the src-url and tracking attributes
    if (type == AdType.IMAGE.toString()){
      selfUpdateImage();
    }
    else if (type == AdType.VIDEO.toString()){
      selfUpdateVideo();
    }
  }

  public String getSrcUrl() {
    return srcUrl;
  }

  public Integer getCampaignId() {
    return campaignId;
  }

  public Integer getSiteId() {
    return siteId;
  }

  public String getCampaignName() {
    return campaignName;
  }

  public Integer getDuration() {
    return duration;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public void setErrorCode(int errorCode){
    this.errorCode = errorCode;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public AdTrackingEntity getAdTrackingEntity() {
    return adTrackingEntity;
  }

  private String selfUpdateVideo() {
    // Parse the html held in url
    if(this.url != null && !this.url.isEmpty()){
      Document doc = Jsoup.parse(getUrl());
      Elements videoTags = doc.select("video");

      // Greedy capture of everything between "_paq.push(" and the last ")". For example,
      // _paq.push(["a","b","c","d"]); captures ["a","b","c","d"].
      Pattern matomoPattern = Pattern.compile("^_paq\\.push\\((.*)\\).*$", Pattern.CASE_INSENSITIVE);

      // If there are several tags, the src and action of the last one win.
      for (Element element : videoTags) {
        this.srcUrl = element.attr("src");
        String onPlayAction = element.attr("onplay");
        // Get the contents of the matomo action for tracking the ad
        fetchOnAction(onPlayAction, matomoPattern);
      }
    }

    return this.srcUrl;
  }

  private String selfUpdateImage() {
    // Parse the html held in url
    if(this.url != null && !this.url.isEmpty()){
      Document doc = Jsoup.parse(getUrl());
      Elements imgTags = doc.select("img");

      Pattern matomoPattern = Pattern.compile("^_paq\\.push\\((.*)\\).*$", Pattern.CASE_INSENSITIVE);

      for (Element element : imgTags) {
        this.srcUrl = element.attr("src");
        String onClickAction = element.attr("onclick");
        // Get the contents of the matomo action for tracking the ad
        fetchOnAction(onClickAction, matomoPattern);
      }
    }

    return this.srcUrl;
  }

  private void fetchOnAction(String onAction, Pattern pattern) {
    if (onAction != null && !onAction.isEmpty()) {
      Matcher match = pattern.matcher(onAction);
      if(match.find()){
        String pushArgs = match.group(1);
        if(pushArgs != null && !pushArgs.isEmpty()){
          // Brackets turn the push arguments into a list whose first entry is the array passed to
          // push. Malformed JSON makes Gson throw, and that exception propagates to
          // RequestGet.getAd.
          String json = "["+pushArgs+"]";
          Gson gson = new Gson();

          List<List<String>> list = gson.fromJson(json, new TypeToken<List<List<String>>>(){}.getType());

          if(list != null && list.size() != 0) {
            List<String> innerList = list.get(0);
            // Needs at least four items. Item 0 is ignored; items 1, 2 and 3 become contentName,
            // actionName and contentPiece.
            if(innerList.size() > 3){
              // Get all the matomo attributes
              adTrackingEntity.contentName = innerList.get(1);
              adTrackingEntity.actionName = innerList.get(2);
              adTrackingEntity.contentPiece = innerList.get(3);
            }
          }
        }
      }
    }
  }

  @Override
  public String toString() {
    return "AdResponse{" +
            "type='" + type + '\'' +
            ", url='" + url + '\'' +
            ", campaignId=" + campaignId +
            ", siteId=" + siteId +
            ", campaignName='" + campaignName + '\'' +
            ", duration=" + duration +
            '}';
  }

  /**
   * Gson uses this no-arg constructor, so adTrackingEntity already exists when fetchOnAction
   * writes into it.
   */
  public AdResponse(){
    height = 0;
    width = 0;
    errorCode = 0;
    srcUrl = null;
    adTrackingEntity = new AdTrackingEntity();
  }
}
