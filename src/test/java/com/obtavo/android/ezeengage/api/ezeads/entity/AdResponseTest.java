/*
 * Checks how an ad response turns its HTML snippet into a media source and a tracking action. Each
 * case builds the JSON body by hand, parses it with Gson, sets the ad type and calls selfUpdate,
 * then reads the results. The type has to be set before selfUpdate, because which tag gets read
 * depends on it.
 */
package com.obtavo.android.ezeengage.api.ezeads.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad server's answer as RequestGet reads it: the media source and the tracking action from the tag. */
@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    private static AdResponse parse(AdType type, String html) {
        Gson gson = new Gson();
        // toJson quotes and escapes the snippet, so its double quotes survive inside the JSON
        // string; site_id 3 is read back through getSiteId.
        AdResponse response = gson.fromJson("{\"url\":" + gson.toJson(html) + ",\"site_id\":3}", AdResponse.class);
        response.setType(type.toString());
        response.selfUpdate();
        return response;
    }

    @Test
    public void readsTheSourceAndTheTrackingAction() {
        AdResponse image = parse(AdType.IMAGE, "<img src=\"https://a.example/i.png\""
                + " onclick='_paq.push([\"trackEvent\",\"Shoes\",\"click\",\"banner-320x50\"]);'>");
        assertEquals("https://a.example/i.png", image.getSrcUrl());
        assertEquals(Integer.valueOf(3), image.getSiteId());
        AdTrackingEntity action = image.getAdTrackingEntity();
        assertTrue(action.isValid());
        // Trace: the trackEvent array holds Shoes, click and banner-320x50, which are read in that
        // order as content name, action name and content piece.
        assertEquals("Shoes click banner-320x50", action.contentName + " " + action.actionName + " " + action.contentPiece);

        AdResponse video = parse(AdType.VIDEO, "<video src=\"https://a.example/v.mp4\""
                + " onplay='_paq.push([\"trackEvent\",\"Cars\",\"play\",\"video\"])'></video>");
        assertEquals("https://a.example/v.mp4", video.getSrcUrl());
        action = video.getAdTrackingEntity();
        assertEquals("Cars play video", action.contentName + " " + action.actionName + " " + action.contentPiece);
    }

    @Test
    public void withoutAMatchingTagOrAFullActionThereIsNothingToUse() {
        // A VIDEO type given only an img tag yields no source.
        assertNull(parse(AdType.VIDEO, "<img src=\"https://a.example/i.png\">").getSrcUrl());
        AdResponse shortAction = parse(AdType.IMAGE,
                "<img src=\"https://a.example/i.png\" onclick='_paq.push([\"trackEvent\",\"Shoes\",\"click\"])'>");
        assertEquals("https://a.example/i.png", shortAction.getSrcUrl());
        // Only three trackEvent entries, with no content piece, leave the action invalid, though
        // the source is still read.
        assertFalse(shortAction.getAdTrackingEntity().isValid());
        assertFalse(parse(AdType.IMAGE, "<img src=\"https://a.example/i.png\">").getAdTrackingEntity().isValid());
    }
}
