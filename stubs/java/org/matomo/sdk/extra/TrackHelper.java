// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): builds the events a tracker sends.
package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/**
 * TrackHelper.track().event(...).name(...).with(tracker) and the like: each builder fills the
 * Matomo HTTP API parameters of its event and with() hands it to the tracker.
 */
public class TrackHelper {
    private final TrackMe mBaseTrackMe = new TrackMe();

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(this, category, action);
    }

    public ContentImpression impression(String contentName) {
        return new ContentImpression(this, contentName);
    }

    public ContentInteraction interaction(String contentName, String interaction) {
        return new ContentInteraction(this, contentName, interaction);
    }

    public Download download() {
        return new Download(this);
    }

    public abstract static class BaseEvent {
        private final TrackHelper mBuilder;

        BaseEvent(TrackHelper builder) {
            mBuilder = builder;
        }

        /**
         * Hands out the helper's own TrackMe, so each build below sets its parameters on that one
         * object; the library's builders set them on a new copy of the base TrackMe instead.
         */
        TrackMe getBaseTrackMe() {
            return mBuilder.mBaseTrackMe;
        }

        public abstract TrackMe build();

        public void with(Tracker tracker) {
            tracker.track(build());
        }
    }

    public static class EventBuilder extends BaseEvent {
        private final String mCategory;
        private final String mAction;
        private String mName;

        EventBuilder(TrackHelper builder, String category, String action) {
            super(builder);
            mCategory = category;
            mAction = action;
        }

        public EventBuilder name(String name) {
            mName = name;
            return this;
        }

        @Override
        public TrackMe build() {
            return getBaseTrackMe().set("e_c", mCategory).set("e_a", mAction).set("e_n", mName);
        }
    }

    public static class ContentImpression extends BaseEvent {
        private final String mContentName;
        private String mContentPiece;

        ContentImpression(TrackHelper builder, String contentName) {
            super(builder);
            mContentName = contentName;
        }

        public ContentImpression piece(String contentPiece) {
            mContentPiece = contentPiece;
            return this;
        }

        @Override
        public TrackMe build() {
            return getBaseTrackMe().set("c_n", mContentName).set("c_p", mContentPiece);
        }
    }

    public static class ContentInteraction extends BaseEvent {
        private final String mContentName;
        private final String mInteraction;
        private String mContentPiece;

        ContentInteraction(TrackHelper builder, String contentName, String interaction) {
            super(builder);
            mContentName = contentName;
            mInteraction = interaction;
        }

        public ContentInteraction piece(String contentPiece) {
            mContentPiece = contentPiece;
            return this;
        }

        @Override
        public TrackMe build() {
            return getBaseTrackMe().set("c_n", mContentName).set("c_p", mContentPiece).set("c_i", mInteraction);
        }
    }

    public static class Download {
        private final TrackHelper mBuilder;
        private DownloadTracker.Extra mExtra;

        Download(TrackHelper builder) {
            mBuilder = builder;
        }

        public Download identifier(DownloadTracker.Extra extra) {
            mExtra = extra;
            return this;
        }

        public void with(Tracker tracker) {
            new DownloadTracker(tracker).trackOnce(mBuilder.mBaseTrackMe, mExtra);
        }
    }
}
