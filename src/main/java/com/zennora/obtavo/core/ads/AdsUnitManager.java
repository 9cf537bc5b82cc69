package com.zennora.obtavo.core.ads;

import com.zennora.obtavo.ObtavoStore;

public interface AdsUnitManager
{

    /**
     * Interface contract to decide whether an Ad may be shown
     */
    boolean canShowAds(ObtavoStore store);

    /**
     * Text explaining why canShowAds last refused. It is empty until the first refusal.
     */
    String getLastMessage();

}
