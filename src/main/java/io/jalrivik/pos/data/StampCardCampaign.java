/*
 * Serializable holder of a campaign id and a name, with no accessors.
 */
package io.jalrivik.pos.data;

import java.io.Serializable;

public class StampCardCampaign implements Serializable {
    private String campaignId;
    private String name;
}
